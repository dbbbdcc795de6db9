package incorporation.exception;

/**
 * A checked exception, so callers must catch or declare it.
 */
public class XMLFormException extends Exception {

    // Construtor defina
    public XMLFormException() {
    }

    // Passing message from constructor
    public XMLFormException(String s) {
        super(s);
    }
}
