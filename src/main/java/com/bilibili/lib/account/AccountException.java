/*
 * Checked exception for account operations that carries an integer code alongside the message and
 * cause; the code is 0 when the exception is built from a cause alone.
 */
package com.bilibili.lib.account;

public class AccountException extends Exception {

    private int code;
    public String payLoad;

    AccountException(int code) {
        this(code, null, null);
    }

    AccountException(Throwable cause) {
        this(0, null, cause);
    }

    AccountException(int code, Throwable cause) {
        // cause must not be null, because its message is read here.
        this(code, cause.getMessage(), cause);
    }

    public AccountException(int code, String msg) {
        this(code, msg, null);
    }

    public AccountException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }
    public int code() {
        return code;
    }
}
