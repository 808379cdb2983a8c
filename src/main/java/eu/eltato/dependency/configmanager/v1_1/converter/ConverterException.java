package eu.eltato.dependency.configmanager.v1_1.converter;

/**
 * Converter Exception.
 */
public class ConverterException extends Exception
{
    /**
     * Generated Serial Version Id.
     */
    private static final long serialVersionUID = 7310936852251763560L;
    
    /**
     * Constructs a Converter Exception.
     * 
     * @param message
     *            the message
     */
    public ConverterException(final String message)
    {
        super(message);
    }
    
    /**
     * Constructs a Converter Exception.
     * 
     * @param message
     *            the message
     * @param data
     *            the data
     */
    public ConverterException(final String message, final Object... data)
    {
        // The message is a String.format pattern: ("bad %s", "x") gives "bad x". A pattern that
        // does not match its arguments throws while the exception is being built.
        this(String.format(message, data));
    }
    
    /**
     * Constructs a Converter Exception.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public ConverterException(final String message, final Throwable cause)
    {
        // A single Throwable argument after the message selects this constructor, not the varargs
        // one, so it becomes the cause.
        super(message, cause);
    }
    
    /**
     * Constructs a Converter Exception.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     * @param data
     *            the data
     */
    public ConverterException(final String message, final Throwable cause, final Object... data)
    {
        // Formats first, then delegates, so the cause is kept alongside the formatted message.
        this(String.format(message, data), cause);
    }
    
}
