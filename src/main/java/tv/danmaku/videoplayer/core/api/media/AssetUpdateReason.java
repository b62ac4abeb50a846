package tv.danmaku.videoplayer.core.api.media;

/**
 * Why the player asks for a fresh asset: the HTTP and error codes of the failed load, the reason
 * code (100 is a live source error) and the network type at that moment (0 none, 1 wifi, 2 mobile,
 * 3 metered wifi).
 */
public class AssetUpdateReason {
    private final int mHttpCode;
    private final int mErrorCode;
    private final int mReason;
    private final int mCurrentNetWork;

    public AssetUpdateReason(int httpCode, int errorCode, int reason, int currentNetWork) {
        mHttpCode = httpCode;
        mErrorCode = errorCode;
        mReason = reason;
        mCurrentNetWork = currentNetWork;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getReason() {
        return mReason;
    }

    public int getCurrentNetWork() {
        return mCurrentNetWork;
    }

    @Override
    public String toString() {
        return "AssetUpdateReason(http=" + mHttpCode + ", error=" + mErrorCode + ", reason=" + mReason
                + ", network=" + mCurrentNetWork + ")";
    }
}
