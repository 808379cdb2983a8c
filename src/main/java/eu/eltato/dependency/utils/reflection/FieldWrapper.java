/*
 * Wraps one reflective Field together with the class it was looked up from. It answers questions
 * about the field's type, its generic arguments and its annotations, and it produces ValueWrapper
 * objects that read or write the field on a given instance.
 */
package eu.eltato.dependency.utils.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class FieldWrapper {

	private final Class<?> _class;
	private final Field _field;

	public String getName() {
		return _field.getName();
	}

	public Type getType() {
		// Returns the erased Class, the same value as getTypeClass; generic arguments come from
		// getTypeParameters.
		return _field.getType();
	}

	public Class<?> getTypeClass() {
		return _field.getType();
	}

	/**
	 * For a List<String> field this returns [String]; for a raw or non-generic field it returns
	 * null, not an empty array.
	 */
	public Type[] getTypeParameters() {
		if (hasTypeParameters())
			return ((ParameterizedType) _field.getGenericType()).getActualTypeArguments();
		else
			return null;
	}

	public ValueWrapper getValueFor(Object object) {
		return ValueWrapper.wrap(_class, _field, object);
	}

	public boolean hasTypeParameters() {
		return _field.getGenericType() instanceof ParameterizedType;
	}

	/**
	 * @param annotation
	 *            The annotation to search
	 * @return the annotation of the field or null
	 */
	public <T extends Annotation> T getAnnotation(Class<T> annotation) {
		return _field.getAnnotation(annotation);
	}

	/**
	 * @param annotation
	 *            the annotation to search
	 * @return if the given field has the given annotation
	 */
	public boolean hasAnnotation(Class<? extends Annotation> annotation) {
		return _field.isAnnotationPresent(annotation);
	}

	public boolean isChildOf(Class<?> parentClass) {
		// For a field declared as ArrayList, isChildOf(List.class) is true. For a field declared
		// as List, isParentOf(ArrayList.class) is true.
		return parentClass.isAssignableFrom(getTypeClass());
	}

	public boolean isParentOf(Class<?> childClass) {
		return getTypeClass().isAssignableFrom(childClass);
	}

	private FieldWrapper(Class<?> clazz, Field field) {
		this._class = clazz;
		this._field = field;
	}

	public static FieldWrapper wrap(Class<?> clazz, Field field) {
		return new FieldWrapper(clazz, field);
	}

}
