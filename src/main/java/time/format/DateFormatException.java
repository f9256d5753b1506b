/*
 * Exception type for the time format code. It can carry a message, a cause, or both, and each
 * constructor passes its arguments straight to BaseException.
 */
package time.format;

import errors.BaseException;

public final class DateFormatException extends BaseException {
    public DateFormatException(Exception exception) {
        super(exception);
    }

    public DateFormatException(String message) {
        super(message);
    }

    public DateFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
