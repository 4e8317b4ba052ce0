/*
 * Wraps any throwable as an IOException whose message gives its type and text.
 */
package app.datasource;

import java.io.IOException;

public final class WrappedIoException extends IOException {

    public WrappedIoException(Throwable th) {
        super("Unexpected " + th.getClass().getSimpleName() + ": " + th.getMessage(), th);
    }
}
