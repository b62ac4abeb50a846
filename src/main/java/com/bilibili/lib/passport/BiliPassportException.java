/*
 * Checked exception for passport calls that carries a numeric code; every constructor funnels into
 * the three-argument one, using -1 when no code is given and the cause's message when only a cause
 * is passed.
 */
package com.bilibili.lib.passport;

public class BiliPassportException extends Exception {
    public int code;
    public String payLoad;

    public BiliPassportException(int code) {
        this(code, (Throwable) null);
    }

    public BiliPassportException(Throwable cause) {
        this(-1, cause);
    }

    public BiliPassportException(String detailMessage) {
        this(-1, detailMessage);
    }

    public BiliPassportException(int code, Throwable cause) {
        this(code, cause != null ? cause.getMessage() : null, cause);
    }

    public BiliPassportException(int code, String detailMessage) {
        this(code, detailMessage, null);
    }

    public BiliPassportException(int code, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.code = code;
    }

    public boolean isTokenInvalid() {
        // True for -2, which BiliPassportApi throws on empty data, and for -101 and 61000.
        return code == -101 || code == -2 || code == 61000;
    }
}
