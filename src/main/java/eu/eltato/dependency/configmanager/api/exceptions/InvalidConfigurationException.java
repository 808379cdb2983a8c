package eu.eltato.dependency.configmanager.api.exceptions;

/**
 * An error that will be thrown by config parser to report an error in the given config. 
 */
public class InvalidConfigurationException extends Error
{
    /**
     * Extends Error rather than Exception, so it needs no throws clause and a catch (Exception)
     * block will not intercept it. The fixed serial id keeps serialized instances readable after
     * the class is recompiled.
     */
    private static final long serialVersionUID = -1279732307761063410L;
    
    /**
     * Construct an {@link InvalidConfigurationException} with no message or wrapped {@link Throwable}.
     */
    public InvalidConfigurationException()
    {
        super();
    }

    /**
     * Construct an {@link InvalidConfigurationException} with a message.
     * @param error the error message describing the configuration issue.
     */
    public InvalidConfigurationException(String error)
    {
        super(error);
    }

    /**
     * Construct an {@link InvalidConfigurationException} with a wrapped {@link Throwable}.
     * @param throwable the wrapped {@link Throwable}.
     */
    public InvalidConfigurationException(Throwable throwable)
    {
        super(throwable);
    }

    /**
     * Construct an {@link InvalidConfigurationException} with a message and a wrapped {@link Throwable}.
     * @param error the error message describing the configuration issue.
     * @param throwable the wrapped {@link Throwable}.
     */
    public InvalidConfigurationException(String error, Throwable throwable)
    {
        super(error, throwable);
    }

}
