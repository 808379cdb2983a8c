package eu.eltato.dependency.utils;

/**
 * Static checks that throw an AssertionError when they fail.
 */
public class AssertUtils {

	public static void ASSERT(boolean condition) {
		if (!condition)
			throw new AssertionError("Assertion failed");
	}

	public static void ASSERT(Object object) {
		if (object == null)
			throw new AssertionError("Value is null");
	}

	private AssertUtils() {
	}
}
