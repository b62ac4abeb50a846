/*
 * ResolveException subtype carrying a fatal flag that every constructor sets and isFatal reads
 * back. The four constructors mirror the superclass's message and cause combinations, each taking
 * the flag last.
 */
package tv.danmaku.videoplayer.basic;

import com.bilibili.lib.media.resolver.exception.ResolveException;

public class UrlHandleException extends ResolveException {

    /**
     * The false initializer never survives construction, since every constructor assigns the flag.
     */
    private boolean mIsFatal = false;

    public UrlHandleException(boolean isFatal) {
        mIsFatal = isFatal;
    }

    public UrlHandleException(String detailMessage, Throwable throwable, boolean isFatal) {
        super(detailMessage, throwable);
        mIsFatal = isFatal;
    }

    public UrlHandleException(String detailMessage, boolean isFatal) {
        super(detailMessage);
        mIsFatal = isFatal;
    }

    public UrlHandleException(Throwable throwable, boolean isFatal) {
        super(throwable);
        mIsFatal = isFatal;
    }

    public boolean isFatal() {
        return mIsFatal;
    }
}
