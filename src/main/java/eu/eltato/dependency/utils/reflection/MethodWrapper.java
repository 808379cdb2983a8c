package eu.eltato.dependency.utils.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodWrapper {

	private final Class<?> _class;
	private final Method _method;

	/**
	 * Invoke a static method
	 *
	 * @param parameters
	 *            additional parameters as objects
	 * @return the return value of the static method
	 */
	public Object invokeStatic(Object... parameters) {
		// Passes null as the target, which works only for static methods. Any failure, including
		// an exception thrown by the method, is printed and null is returned. A null result
		// therefore cannot be told apart from a failure.
		try {
			return _method.invoke(null, parameters);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Invoke a non-static method
	 *
	 * @param object
	 *            object which has the non-static method
	 * @param parameters
	 *            additional parameters as objects
	 * @return the return value of the non-static method
	 */
	public Object invoke(Object object, Object... parameters) {
		// Same failure handling as invokeStatic.
		try {
			return _method.invoke(object, parameters);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	private MethodWrapper(Class<?> clazz, Method method) {
		this._class = clazz;
		this._method = method;
	}

	public static MethodWrapper wrap(Class<?> clazz, Method method) {
		return new MethodWrapper(clazz, method);
	}
}
