package app.core;

/**
 * A transport failure of the instant-stats SDK as a status: code -1 (no server status) and the
 * throwable's message.
 */
final class ErrorInfo2 {
    final int code;
    final String message;

    private ErrorInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static ErrorInfo2 fromThrowable(Throwable throwable) {
        return new ErrorInfo2(-1, throwable == null ? "unknown error" : String.valueOf(throwable.getMessage()));
    }
}
