/*
 * Wraps a Class for reflective lookups of its annotations, superclasses, fields and methods. Field
 * and method results are handed on as FieldWrapper and MethodWrapper objects that keep this class
 * as their owner. Single-member lookups return null when the member is missing or when a
 * SecurityException blocks access. The "public" variants use getField and getMethod, which include
 * inherited public members. The plain variants use the declared lookups, which see members of any
 * access but only those declared on this class. List results are new lists on each call, and a
 * caller may sort or filter them.
 */
package eu.eltato.dependency.utils.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ClassWrapper {

	private final Class<?> _class;

	/**
	 * @param annotation
	 *            The annotation to search
	 * @return the annotation of the class or null
	 */
	public <T extends Annotation> T getAnnotation(Class<T> annotation) {
		return _class.getAnnotation(annotation);
	}

	/**
	 * @param annotation
	 *            the annotation to search
	 * @return if the given class has the given annotation
	 */
	public boolean hasAnnotation(Class<? extends Annotation> annotation) {
		return _class.isAnnotationPresent(annotation);
	}

	/**
	 * @param targetParent
	 *            The parent class stop. If the parent class is reached, the iteration stops
	 * @return the parent classes from this presented class until the presented parent class
	 */
	public List<ClassWrapper> getParentClassesUntil(Class<?> targetParent) {
		// The wrapped class itself is never included; the walk starts at its direct superclass.
		final List<ClassWrapper> list = new ArrayList<ClassWrapper>();
		Class<?> clazz = _class;
		// The walk stops before targetParent and before Object, and it also ends at null for
		// interfaces. If targetParent is not an ancestor, the walk simply runs up to Object.
		while ((clazz = clazz.getSuperclass()) != null)
			if (clazz == targetParent || clazz == Object.class)
				break;
			else
				list.add(ClassWrapper.wrap(clazz));
		// Reversal puts the topmost class first. For C extends B extends A,
		// wrap(C).getParentClasses() collects [B, A], and this step turns it into [A, B];
		// getParentClassesUntil(A) gives [B].
		Collections.reverse(list);
		return list;
	}

	/**
	 * @return all parent classes
	 */
	public List<ClassWrapper> getParentClasses() {
		return getParentClassesUntil(Object.class);
	}

	public boolean hasPublicField(String fieldName) {
		return getPublicField(fieldName) != null;
	}

	public boolean hasField(String fieldName) {
		return getField(fieldName) != null;
	}

	/**
	 * getField also finds public fields inherited from superclasses and interfaces, but never
	 * finds non-public ones.
	 */
	public FieldWrapper getPublicField(String fieldName) {
		try {
			return FieldWrapper.wrap(_class, _class.getField(fieldName));
		} catch (final NoSuchFieldException e) {
		} catch (final SecurityException e) {
		}
		return null;
	}

	/**
	 * getDeclaredField sees private and other non-public fields, but only those declared directly
	 * on this class and not inherited ones.
	 */
	public FieldWrapper getField(String fieldName) {
		try {
			return FieldWrapper.wrap(_class, _class.getDeclaredField(fieldName));
		} catch (final NoSuchFieldException e) {
		} catch (final SecurityException e) {
		}
		return null;
	}

	public boolean hasPublicFieldWithAnnotation(String fieldName, Class<? extends Annotation> annotation) {
		return getPublicFieldWithAnnotation(fieldName, annotation) != null;
	}

	public boolean hasFieldWithAnnotation(String fieldName, Class<? extends Annotation> annotation) {
		return getFieldWithAnnotation(fieldName, annotation) != null;
	}

	/**
	 * Returns null either when the field is missing or when it lacks the annotation; callers
	 * cannot tell which.
	 */
	public FieldWrapper getPublicFieldWithAnnotation(String fieldName, Class<? extends Annotation> annotation) {
		final FieldWrapper field = getPublicField(fieldName);
		if (field == null)
			return null;
		if (!field.hasAnnotation(annotation))
			return null;
		return field;
	}

	public FieldWrapper getFieldWithAnnotation(String fieldName, Class<? extends Annotation> annotation) {
		final FieldWrapper field = getField(fieldName);
		if (field == null)
			return null;
		if (!field.hasAnnotation(annotation))
			return null;
		return field;
	}

	private List<FieldWrapper> getFieldsOf(Field[] array) {
		final List<FieldWrapper> list = new ArrayList<FieldWrapper>(array.length);
		// Every wrapper records this wrapped class as its owner, including public fields that were
		// inherited from elsewhere.
		for (final Field field : array)
			list.add(FieldWrapper.wrap(_class, field));
		return list;
	}

	public List<FieldWrapper> getPublicFields() {
		return getFieldsOf(_class.getFields());
	}

	public List<FieldWrapper> getAllFields() {
		return getFieldsOf(_class.getDeclaredFields());
	}

	public List<FieldWrapper> getPublicFields(Comparator<FieldWrapper> comparator) {
		final List<FieldWrapper> list = getFieldsOf(_class.getFields());
		// The sort is done in place on the new list, so it is stable with respect to the
		// reflection order.
		Collections.sort(list, comparator);
		return list;
	}

	public List<FieldWrapper> getAllFields(Comparator<FieldWrapper> comparator) {
		final List<FieldWrapper> list = getFieldsOf(_class.getDeclaredFields());
		Collections.sort(list, comparator);
		return list;
	}

	/**
	 * Removes elements from the given list in place. When with is true, only fields carrying the
	 * annotation remain; when it is false, only fields without it remain. Callers pass freshly
	 * built lists, so no shared list is changed.
	 */
	private List<FieldWrapper> getFieldsWithAnnotationOf(List<FieldWrapper> list,
			Class<? extends Annotation> annotation, boolean with) {
		Iterator<FieldWrapper> i = list.iterator();
		while (i.hasNext())
			if (i.next().hasAnnotation(annotation) != with)
				i.remove();
		return list;
	}

	public List<FieldWrapper> getPublicFieldsWithAnnotation(Class<? extends Annotation> annotation) {
		return getFieldsWithAnnotationOf(getPublicFields(), annotation, true);
	}

	public List<FieldWrapper> getAllFieldsWithAnnotation(Class<? extends Annotation> annotation) {
		return getFieldsWithAnnotationOf(getAllFields(), annotation, true);
	}

	public List<FieldWrapper> getPublicFieldsWithoutAnnotation(Class<? extends Annotation> annotation) {
		return getFieldsWithAnnotationOf(getPublicFields(), annotation, false);
	}

	public List<FieldWrapper> getAllFieldsWithoutAnnotation(Class<? extends Annotation> annotation) {
		return getFieldsWithAnnotationOf(getAllFields(), annotation, false);
	}

	public boolean hasPublicMethod(String methodName, Class<?>... types) {
		return getPublicMethod(methodName, types) != null;
	}

	public boolean hasMethod(String methodName, Class<?>... types) {
		return getMethod(methodName, types) != null;
	}

	/**
	 * An empty types argument matches the method with no parameters. getMethod includes inherited
	 * public methods, while getMethod below uses getDeclaredMethod, which sees only this class's
	 * own methods but at any access level.
	 */
	public MethodWrapper getPublicMethod(String methodName, Class<?>... types) {
		try {
			return MethodWrapper.wrap(_class, _class.getMethod(methodName, types));
		} catch (final NoSuchMethodException e) {
		} catch (final SecurityException e) {
		}
		return null;
	}

	public MethodWrapper getMethod(String methodName, Class<?>... types) {
		try {
			return MethodWrapper.wrap(_class, _class.getDeclaredMethod(methodName, types));
		} catch (final NoSuchMethodException e) {
		} catch (final SecurityException e) {
		}
		return null;
	}

	private ClassWrapper(Class<?> clazz) {
		this._class = clazz;
	}

	public static ClassWrapper wrap(Class<?> clazz) {
		return new ClassWrapper(clazz);
	}

}
