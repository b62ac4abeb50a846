package com.bilibili.okretro;

/**
 * The answer's body could not be turned into the expected type.
 */
public class BiliApiParseException extends RuntimeException {
    public BiliApiParseException(Throwable cause) {
        super(cause);
    }

    public BiliApiParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
