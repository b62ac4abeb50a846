package com.bilibili.lib.httpdns;

/** A DNS lookup that gave no usable answer. */
public class LookupException extends Exception {
    public LookupException(String message) {
        super(message);
    }

    public LookupException(Throwable cause) {
        super(cause);
    }
}
