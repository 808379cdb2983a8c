/*
 * Decides per value whether to keep it; Zipper passes entry names.
 */
package eu.eltato.dependency.utils.zip;

public interface Filter<T> {
	boolean keep(T value);
}
