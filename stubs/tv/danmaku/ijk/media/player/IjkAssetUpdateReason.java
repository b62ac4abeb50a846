// Stand-in for the ijk player engine's report of why an item needs a new asset, written from its callers.
package tv.danmaku.ijk.media.player;

public class IjkAssetUpdateReason {
    private final int mReason;
    private final int mHttpCode;
    private final int mErrorCode;
    private final IjkNetworkUtils.NetWorkType mCurrentNetWork;

    public IjkAssetUpdateReason(int reason, int httpCode, int errorCode, IjkNetworkUtils.NetWorkType currentNetWork) {
        mReason = reason;
        mHttpCode = httpCode;
        mErrorCode = errorCode;
        mCurrentNetWork = currentNetWork;
    }

    public int getReason() {
        return mReason;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public IjkNetworkUtils.NetWorkType getCurrentNetWork() {
        return mCurrentNetWork;
    }
}
