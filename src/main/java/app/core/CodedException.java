/*
 * Exception carrying an integer code together with either a wrapped cause or a message, read back
 * through getCode.
 */
package app.core;

import androidx.annotation.Nullable;

public class CodedException extends Exception {
    private int mCode;

    public CodedException(int code, Exception cause) {
        super(cause);
        this.mCode = code;
    }

    public CodedException(int code, @Nullable String message) {
        super(message);
        this.mCode = code;
    }

    public int getCode() {
        return this.mCode;
    }
}
