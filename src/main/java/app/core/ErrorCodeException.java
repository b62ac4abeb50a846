/*
 * Exception that pairs a message or a wrapped cause with an integer error code.
 */
package app.core;

public class ErrorCodeException extends BaseException {
    public ErrorCodeException(String s, int errorCode) {
        super(s, errorCode);
    }

    public ErrorCodeException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
