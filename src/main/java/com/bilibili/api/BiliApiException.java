package com.bilibili.api;

/**
 * The server answered, with a non-zero business code.
 */
public class BiliApiException extends ApiException {
    public BiliApiException(int code) {
        super(code);
    }

    public BiliApiException(int code, String message) {
        super(code, message);
    }

    public BiliApiException(Throwable cause) {
        super(-1, cause);
    }
}
