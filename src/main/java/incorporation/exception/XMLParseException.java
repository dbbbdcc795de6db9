package incorporation.exception;

/**
 * A checked exception, so callers must catch or declare it.
 */
public class XMLParseException extends Exception
{
    // Construtor defina
    public XMLParseException()
    {
    }

    // Passing message from constructor
    public XMLParseException(String s)
    {
        super(s);
    }
}
