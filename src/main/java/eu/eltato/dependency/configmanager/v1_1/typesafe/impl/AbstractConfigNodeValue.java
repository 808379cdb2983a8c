/*
 * Empty abstract subtype of AbstractConfigNode that adds no members.
 */
package eu.eltato.dependency.configmanager.v1_1.typesafe.impl;

abstract class AbstractConfigNodeValue extends AbstractConfigNode {}
