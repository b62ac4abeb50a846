package com.bilibili.api;

/**
 * A failed API answer: the server's code and message.
 */
public class ApiException extends Exception {
    public final int mCode;

    public ApiException(int code) {
        this.mCode = code;
    }

    public ApiException(int code, String message) {
        super(message);
        this.mCode = code;
    }

    public ApiException(int code, Throwable cause) {
        super(cause);
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
