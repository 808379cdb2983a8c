/*
 * Checks the string builders. Joiner puts its separator between values given as arguments, as
 * iterables or as an array from a start index. Splitter splits on a literal separator into an
 * array, a list or an iterator.
 */
package eu.eltato.dependency.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.eltato.dependency.utils.strings.Joiner;
import eu.eltato.dependency.utils.strings.Splitter;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class StringsTest {

	@Test
	void joinerPutsSeparatorBetweenValues() {
		assertEquals("a, b, c, d", Joiner.on(", ").join("a", "b").join(Arrays.asList("c", "d")).create());
		assertEquals("y-z", Joiner.on("-").join(new String[] { "x", "y", "z" }, 1).create());
		assertEquals("", Joiner.on(", ").create());
	}

	@Test
	void splitterSplitsLiterally() {
		// A regex "." would match every character; the expected a, b, c shows the separator is
		// taken literally.
		assertArrayEquals(new String[] { "a", "b", "c" }, Splitter.on(".").split("a.b.c").createArray());
		assertEquals(Arrays.asList("a", "bc"), Splitter.on(".").split("a.bc").createList());
		Iterator<String> iterator = Splitter.on(".").split("a").createIterator();
		assertEquals("a", iterator.next());
		assertEquals(false, iterator.hasNext());
		// Creating a result before split is called fails with AssertionError.
		assertThrows(AssertionError.class, () -> Splitter.on(".").createArray());
	}
}
