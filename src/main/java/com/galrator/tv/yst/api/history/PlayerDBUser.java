/*
 * Supplies the storage layer's user identity: the signed-in account's mid as text, or "guest" when
 * the mid is not positive.
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;
import android.text.TextUtils;

import app.core.IdentityProvider;

import com.bilibili.lib.account.BiliAccount;

public class PlayerDBUser implements IdentityProvider {

    private Context mContext;
    private String mCacheId;

    public static final int MID_DEFAULT = -1;
    public static final String USER_OFFLINE = "guest";

    public PlayerDBUser(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public String identity(boolean cache) {
        if (cache && !TextUtils.isEmpty(mCacheId))
            return mCacheId;
        long mid = getMid(mContext);
        if (mid > 0)
            mCacheId = String.valueOf(mid);
        else
            mCacheId = USER_OFFLINE;
        return mCacheId;
    }

    public String identity() {
        return identity(false);
    }

    public static long getMid(Context context) {
        long vmid = BiliAccount.get(context).mid();
        // Non-positive mids are normalised to MID_DEFAULT, -1.
        if (vmid <= 0)
            vmid = MID_DEFAULT;
        return vmid;
    }

    public static String getOfflineIdentity() {
        return USER_OFFLINE;
    }
}
