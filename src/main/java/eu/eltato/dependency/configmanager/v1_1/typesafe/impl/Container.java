/*
 * Declares two operations for a config value that holds children: replacing one child value with
 * another, and testing whether a value is a descendant.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

import eu.eltato.dependency.configmanager.v1_1.typesafe.ConfigValue;

interface Container extends ConfigValue {
    AbstractConfigValue replaceChild(AbstractConfigValue child, AbstractConfigValue replacement);

    boolean hasDescendant(AbstractConfigValue descendant);
}
