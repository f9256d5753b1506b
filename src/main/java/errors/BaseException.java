package errors;

/**
 * Base of the app's unchecked exceptions (app.comment.LoadException): a message and a cause, passed
 * straight to RuntimeException.
 */
public class BaseException extends RuntimeException {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
