/*
 * Keeps one process-wide holder that routes token, user-info and flag reads and writes to one of
 * two storage back ends, chosen by the channel check in CommonUtils. The constructor runs that
 * check with force set, so a back end exists as soon as getInstance returns. Each public read,
 * write and clear method then re-runs the check without force and swaps the back end only when the
 * channel result has changed. All of these methods share the instance lock, so a re-check and the
 * storage call that follows it run as one step.
 */
package com.selnolix.logincenter.persistence;

import android.content.Context;

import com.selnolix.logincenter.dataloader.utils.LogUtil;
import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.launch.data.UserInfo;
import com.selnolix.logincenter.utils.CommonUtils;

public class PersistenceManager {
    /**
     * Last channel result; each non-forced check compares against it to decide whether
     * mPersistence must be rebuilt.
     */
    private boolean mIsOnKKChannel = false;
    /**
     * Assigned by the forced check in the constructor, so it is non-null on any instance that
     * getInstance hands out.
     */
    private Persistence mPersistence;
    private static PersistenceManager mInstance;
    private final Context mContext;

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton holds no
     * short-lived context.
     */
    private PersistenceManager(Context context) {
        mContext = context.getApplicationContext();
        initChannel(true);
    }

    /**
     * Creates the instance lazily with double-checked locking on the class. Only the first
     * caller's context is kept; later contexts are only checked for null.
     */
    public static PersistenceManager getInstance(Context context) {
        if (null == context){
            throw new IllegalArgumentException("context can't be null");
        }
        if (null == mInstance) {
            synchronized (PersistenceManager.class) {
                if (null == mInstance) {
                    mInstance = new PersistenceManager(context);
                }
            }
        }

        return mInstance;
    }

    /**
     * Rebuilds the back end when force is set or the channel result differs from mIsOnKKChannel.
     * The channel check caches a true result for good, so after construction the only possible
     * switch is from LocalPersistence to KKChannelPersistence. A fresh back end object is created
     * on each switch and nothing is carried over from the old one here.
     */
    private void initChannel(boolean force) {
        boolean isOnKKChannel = CommonUtils.isSelnolixChannel(mContext);
        if (force || isOnKKChannel != mIsOnKKChannel){
            mIsOnKKChannel = isOnKKChannel;
            LogUtil.i("PersistenceManager--->is on selnolix channel2: "+ mIsOnKKChannel);
            if (mIsOnKKChannel){
                mPersistence = new KKChannelPersistence(mContext);
            }else {
                mPersistence = new LocalPersistence(mContext);
            }
        }
    }

    public synchronized void saveAccessToken(final AccessToken accessToken) {
        LogUtil.i("fcfc--", "saveAccessToken--mPersistence != null-"+(mPersistence != null));
        if (mPersistence != null) {
            initChannel(false);
            mPersistence.saveAccessToken(accessToken);
        }
    }

    /**
     * Returns null only when mPersistence is null; otherwise it returns whatever the active back
     * end gives back.
     */
    public synchronized AccessToken getAccessToken() {
        LogUtil.i("PersistenceManager--->is on selnolix channel getAccessToken : "+ mIsOnKKChannel);
        if (mPersistence != null){
            initChannel(false);
            return mPersistence.getAccessToken();
        }
        return null;
    }

    public synchronized void saveUserInfo(UserInfo userInfo) {
        if (mPersistence != null) {
            initChannel(false);
            mPersistence.saveUserInfo(userInfo);
        }
    }

    public synchronized UserInfo getUserInfo() {
        if (mPersistence != null) {
            initChannel(false);
            return mPersistence.getUserInfo();
        } else {
            return null;
        }
    }

    public synchronized void setAuthBILIBILI(boolean authBILIBILI) {
        if (mPersistence != null) {
            initChannel(false);
            mPersistence.setAuthBILIBILI(authBILIBILI);
        }
    }

    public synchronized boolean isAuthBILIBILI() {
        if (mPersistence != null) {
            initChannel(false);
            return mPersistence.isAuthBILIBILI();
        }
        return false;
    }

    /**
     * from only labels the log line and does not change what is cleared.
     */
    public synchronized void clearAccessToken(String from) {
        if (mPersistence != null) {
            LogUtil.v("---clearAccessToken---clear user data---清除用户数据---from:"+from);
            initChannel(false);
            mPersistence.clearAccessToken();
        }
    }

    public synchronized void clearUserInfo() {
        if (mPersistence != null) {
            initChannel(false);
            mPersistence.clearUserInfo();
        }
    }

    /**
     * Only drops the static reference. The next getInstance builds a new instance with a forced
     * channel check, while callers already holding this one keep using it and its back end.
     */
    public synchronized void resetPersistence(){
        mInstance = null;
        LogUtil.v("_writeFile","---saveAccessToken---文件不存在，重新创建persistenmanage实例，创建文件");
    }
}
