/*
 * Checked exception that carries an int error code along with the usual message and cause, with
 * one constructor for each combination of those.
 */
package app.core;

import androidx.annotation.Nullable;

/**
 * API 操作异常，携带错误码的说明
 */
public final class ApiException extends Exception {
    /**
     * The two keys and the two error codes are plain constants, and no constructor checks that
     * code matches either of them.
     */
    public static final String KEY_CODE = "error_code";
    public static final String KEY_MESSAGE = "error_msg";
    public static final int ERROR_INVALID_INJECT = 500;
    public static final int ERROR_INVALID_METHOD = 404;
    /**
     * 错误码
     */
    public final int code;

    public ApiException(int code) {
        this.code = code;
    }

    public ApiException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }

    public ApiException(@Nullable String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public ApiException(String detailMessage, Exception cause, int code) {
        super(detailMessage, cause);
        this.code = code;
    }
}
