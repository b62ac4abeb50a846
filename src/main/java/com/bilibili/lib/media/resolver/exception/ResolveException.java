package com.bilibili.lib.media.resolver.exception;

/**
 * Resolving a media resource failed. Subclasses give a code that tells why; 0 here.
 */
public class ResolveException extends Exception {

    public ResolveException(String msg) {
        super(msg);
    }

    public ResolveException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return 0;
    }
}
