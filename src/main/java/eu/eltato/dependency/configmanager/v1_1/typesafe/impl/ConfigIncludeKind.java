/*
 * Enumerates four include kinds: URL, FILE, CLASSPATH and HEURISTIC.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

enum ConfigIncludeKind {
    URL, FILE, CLASSPATH, HEURISTIC
}
