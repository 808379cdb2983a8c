/*
 * Splits the last string passed to split on the delimiter given to on; createList and
 * createIterator both build on createArray.
 */
package eu.eltato.dependency.utils.strings;

import eu.eltato.dependency.utils.AssertUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class Splitter {
	private final String _delimiter;
	private String _value;

	public Splitter split(String value) {
		_value = value;
		return this;
	}

	public String[] createArray() {
		AssertUtils.ASSERT(_value);
		// Quoting makes the delimiter match literally, so "." or "|" work; String.split drops
		// trailing empty pieces, e.g. "a,b,," gives [a, b].
		String escaped = Pattern.quote(_delimiter);
		return _value.split(escaped);
	}

	public List<String> createList() {
		return Arrays.asList(createArray());
	}
	
	public Iterator<String> createIterator() {
		return createList().iterator();
	}

	private Splitter(String delimiter) {
		_delimiter = delimiter;
	}

	public static Splitter on(String delimiter) {
		return new Splitter(delimiter);
	}
}
