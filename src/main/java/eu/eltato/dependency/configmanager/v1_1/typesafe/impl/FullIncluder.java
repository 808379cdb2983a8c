/*
 * Combines the general, file, URL and classpath includer interfaces into one type, so one
 * implementation can be passed wherever all four are needed.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigIncluder;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigIncluderClasspath;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigIncluderFile;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigIncluderURL;

interface FullIncluder extends ConfigIncluder, ConfigIncluderFile, ConfigIncluderURL, ConfigIncluderClasspath {}
