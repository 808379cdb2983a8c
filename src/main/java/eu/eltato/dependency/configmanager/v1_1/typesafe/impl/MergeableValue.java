/*
 * Extends ConfigMergeable with one method that supplies a ConfigValue to use as a fallback.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigMergeable;
import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigValue;

interface MergeableValue extends ConfigMergeable {
    ConfigValue toFallbackValue();
}
