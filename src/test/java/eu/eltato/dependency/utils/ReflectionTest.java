/*
 * Checks the reflection wrappers on a small Leaf class: annotations, parent classes, fields and
 * their type parameters, reading and writing a private field through a value wrapper, and calling
 * an instance and a static method.
 */
package eu.eltato.dependency.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import eu.eltato.dependency.configmanager.api.annotations.Comment;
import eu.eltato.dependency.utils.reflection.ClassWrapper;
import eu.eltato.dependency.utils.reflection.FieldWrapper;
import eu.eltato.dependency.utils.reflection.ValueWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReflectionTest {

	static class Base {
	}

	static class Middle extends Base {
	}

	@Comment("leaf")
	public static class Leaf extends Middle {
		@Comment("names")
		private List<String> names = new ArrayList<String>();
		private Map<String, Integer> counts;
		private int size = 1;

		public int twice(int value) {
			return 2 * value;
		}

		public static String hello(String name) {
			return "hello " + name;
		}
	}

	@Test
	void wrapsClassesFieldsValuesAndMethods() {
		ClassWrapper clazz = ClassWrapper.wrap(Leaf.class);
		assertEquals("leaf", clazz.getAnnotation(Comment.class).value());
		// Two parent classes are expected for Leaf and one when stopping at Base, so the bound
		// class itself is left out.
		assertEquals(2, clazz.getParentClasses().size());
		assertEquals(1, clazz.getParentClassesUntil(Base.class).size());
		assertEquals(3, clazz.getAllFields().size());
		assertEquals(1, clazz.getAllFieldsWithAnnotation(Comment.class).size());
		assertNull(clazz.getField("missing"));

		FieldWrapper names = clazz.getFieldWithAnnotation("names", Comment.class);
		assertEquals(List.class, names.getType());
		assertArrayEquals(new Type[] { String.class }, names.getTypeParameters());
		assertArrayEquals(new Type[] { String.class, Integer.class }, clazz.getField("counts").getTypeParameters());
		// A field with no generic type gives null rather than an empty array.
		assertNull(clazz.getField("size").getTypeParameters());

		Leaf leaf = new Leaf();
		ValueWrapper size = clazz.getField("size").getValueFor(leaf);
		// Setting through the wrapper writes the private field of leaf itself.
		size.setValue(5);
		assertEquals(5, size.getValue());
		assertEquals(5, leaf.size);

		assertEquals(10, clazz.getPublicMethod("twice", int.class).invoke(leaf, 5));
		// getMethod also finds the static hello, which is called here without an instance.
		assertEquals("hello you", clazz.getMethod("hello", String.class).invokeStatic("you"));
	}
}
