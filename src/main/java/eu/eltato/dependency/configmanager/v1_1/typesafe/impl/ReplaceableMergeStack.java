/*
 * A Container that builds a replacement value from a resolve context and a skip count.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

interface ReplaceableMergeStack extends Container {
    AbstractConfigValue makeReplacement(ResolveContext context, int skipping);
}
