/*
 * Enumerates four origin kinds: GENERIC, FILE, URL and RESOURCE.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

enum OriginType {
    GENERIC, FILE, URL, RESOURCE
}
