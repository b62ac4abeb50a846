package com.bilibili.lib.media.resolver.exception;

/**
 * The resolved media resource can't be played: empty answer (1), not playable (2), empty index
 * (3), unreadable answer (4). 0 when no code is given. The player retries on this one.
 */
public class MediaResolveException extends ResolveException {
    private final int mCode;

    public MediaResolveException(String msg) {
        this(msg, 0);
    }

    public MediaResolveException(String msg, int code) {
        super(msg);
        this.mCode = code;
    }

    public MediaResolveException(Throwable cause, int code) {
        super(cause);
        this.mCode = code;
    }

    @Override
    public int getCode() {
        return mCode;
    }
}
