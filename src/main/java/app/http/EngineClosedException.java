/*
 * Exception with the fixed message "HttpClientEngine already closed"; getCause always returns
 * null.
 */
package app.http;

import r6.a_2;

public final class EngineClosedException extends a_2 {
    public final Throwable cause = null;

    public EngineClosedException() {
        super("HttpClientEngine already closed");
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
