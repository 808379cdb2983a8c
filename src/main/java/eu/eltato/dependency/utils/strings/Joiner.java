/*
 * Collects strings in insertion order through chainable join overloads, then create concatenates
 * them with the separator given to on between neighbours.
 */
package eu.eltato.dependency.utils.strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Joiner {
	private final String _seperator;
	private final List<String> _values = new ArrayList<String>();

	public Joiner join(String value) {
		_values.add(value);
		return this;
	}

	public Joiner join(String... value) {
		_values.addAll(Arrays.asList(value));
		return this;
	}

	/**
	 * Adds from start to the array's end, e.g. {a,b,c} from 1 adds b and c; a start at or past the
	 * length adds nothing.
	 */
	public Joiner join(String[] value, int start) {
		if (start < value.length) {
			join(value, start, value.length - 1);
		}
		return this;
	}

	/**
	 * Both bounds are inclusive; if end lies past the array, nothing is added.
	 */
	public Joiner join(String[] value, int start, int end) {
		if (end < value.length) {
			for (; start <= end; start++) {
				_values.add(value[start]);
			}
		}
		return this;
	}

	public Joiner join(Collection<String> value) {
		_values.addAll(value);
		return this;
	}

	public Joiner join(Iterable<String> value) {
		Iterator<String> it = value.iterator();
		while (it.hasNext()) {
			_values.add(it.next());
		}
		return this;
	}

	public String create() {
		StringBuilder builder = null;
		for (String string : _values) {
			// The builder is made on the first value, so no separator precedes it; with no values
			// create returns an empty string, and a, b joined on "," give a,b.
			if (builder == null) {
				builder = new StringBuilder();
				builder.append(string);
			} else {
				builder.append(_seperator).append(string);
			}
		}
		if (builder == null) {
			return "";
		}
		return builder.toString();
	}

	private Joiner(String seperator) {
		_seperator = seperator;
	}

	public static Joiner on(String seperator) {
		return new Joiner(seperator);
	}
}
