/*
 * Checked exception for cache failures, built with nothing, a cause, or a message.
 */
package app.core;

public final class CacheException extends Exception {

    public CacheException() {
        super();
    }

    public CacheException(Throwable cause) {
        super(cause);
    }

    public CacheException(String message) {
        super(message);
    }

}
