/*
 * Marks a value that exposes a collection of unmerged values.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

import java.util.Collection;

interface Unmergeable {
    Collection<? extends AbstractConfigValue> unmergedValues();
}
