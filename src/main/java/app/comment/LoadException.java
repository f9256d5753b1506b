/*
 * Exception type extending BaseException that carries an optional message and an optional cause.
 */
package app.comment;

import errors.BaseException;

public class LoadException extends BaseException {
    public LoadException() {
    }

    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Exception cause) {
        super(message, cause);
    }
}
