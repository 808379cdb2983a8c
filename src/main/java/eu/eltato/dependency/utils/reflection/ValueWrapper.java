package eu.eltato.dependency.utils.reflection;

import java.lang.reflect.Field;

public class ValueWrapper {

	private final Class<?> _class;
	private final Field _field;
	private final Object _object;

	/**
	 * Loads the value of the wrapped field from the wrapped object.
	 *
	 * @return the field's value, or null, if it could not be read
	 */
	public Object getValue() {
		// Access is opened only for this call and restored in finally, so the field's accessible
		// flag is left as it was found.
		final boolean access = _field.isAccessible();
		if (!access)
			_field.setAccessible(true);
		try {
			// For a static field the object is ignored. Errors are printed and return null.
			return _field.get(_object);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		} finally {
			if (!access)
				_field.setAccessible(false);
		}
		return null;
	}

	/**
	 * Sets the value of the wrapped field on the wrapped object.
	 *
	 * @param object
	 *            the value to set to
	 */
	public void setValue(Object object) {
		// Same access handling as getValue. A value of the wrong type prints the error and leaves
		// the field unchanged.
		final boolean access = _field.isAccessible();
		if (!access)
			_field.setAccessible(true);
		try {
			_field.set(_object, object);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		} finally {
			if (!access)
				_field.setAccessible(false);
		}
	}

	private ValueWrapper(Class<?> clazz, Field field, Object object) {
		this._class = clazz;
		this._field = field;
		this._object = object;
	}

	public static ValueWrapper wrap(Class<?> clazz, Field field, Object object) {
		return new ValueWrapper(clazz, field, object);
	}
}
