package eu.eltato.dependency.deploader.api.dependency;

/**
 * Extends Error, not Exception, so it is unchecked and is not caught by catch (Exception) blocks.
 */
public class InvalidDependencyException extends Error {

	private static final long serialVersionUID = 6722451703971082163L;

	/**
	 * Constructs a new InvalidDependencyException based on the given Exception
	 *
	 * @param throwable
	 *            Exception that triggered this Exception
	 */
	public InvalidDependencyException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Constructs a new InvalidDependencyException
	 */
	public InvalidDependencyException() {
		super();
	}

	/**
	 * Constructs a new InvalidDependencyException with the given message
	 *
	 * @param message
	 *            The message
	 * @param cause
	 *            The cause
	 */
	public InvalidDependencyException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a new InvalidDependencyException with the given message
	 *
	 * @param message
	 *            The message
	 */
	public InvalidDependencyException(String message) {
		super(message);
	}
}
