/*
 * Unchecked IllegalStateException subtype built from a message, so callers can catch this specific
 * failure.
 */
package app.core;

public final class InvalidStateException extends IllegalStateException {

    private static final long serialVersionUID = 1644750035281290266L;

    public InvalidStateException(String s) {
        super(s);
    }
}
