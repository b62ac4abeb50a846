package app.core;

/**
 * The failure of a plugin request, with its code (PluginLoader: 1002 a request in an unexpected state, 4008 the behavior could
 * not be created); PluginReporter reports the code with the message.
 */
public class BaseException extends Exception {
    private final int code;

    public BaseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public BaseException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
