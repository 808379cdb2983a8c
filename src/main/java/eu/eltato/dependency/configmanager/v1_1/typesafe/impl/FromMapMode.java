/*
 * Enumerates two modes, KEYS_ARE_PATHS and KEYS_ARE_KEYS; it carries no behaviour of its own.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

enum FromMapMode {
    KEYS_ARE_PATHS, KEYS_ARE_KEYS
}
