package com.bilibili.lib.passport;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The sign-in token of an account ("token_info"): access key, mid, refresh token, its lifetime in
 * seconds (expires_in) and the absolute expiry in epoch seconds (expires) that BiliPassportApi
 * computes from it. Stored encrypted by PassportStorage.
 */
@Keep
public class AccessToken {
    @JSONField(name = "mid")
    public long mMid;
    @JSONField(name = "access_token")
    public String mAccessKey;
    @JSONField(name = "refresh_token")
    public String mRefreshToken;
    @JSONField(name = "expires_in")
    public long mExpiresIn;
    @JSONField(name = "expires")
    public long mExpires;
    /** The account was made by this sign-in. */
    @JSONField(name = "is_new")
    public boolean mIsNewRegister;
    /** A message for the user that came with the sign-in; shown once, then cleared. */
    @JSONField(name = "hint")
    public String hint;

    public AccessToken() {
    }

    /** True once the expiry time has passed. */
    @JSONField(serialize = false, deserialize = false)
    public boolean isExpired() {
        return mExpires <= System.currentTimeMillis() / 1000;
    }

    /** A token of an account, with an access key, that has not expired. */
    @JSONField(serialize = false, deserialize = false)
    public boolean isValid() {
        return mMid > 0 && !TextUtils.isEmpty(mAccessKey) && !isExpired();
    }

    /** The token can be renewed when it came with a refresh token. */
    public boolean canRefresh() {
        return !TextUtils.isEmpty(mRefreshToken);
    }

    @Override
    public String toString() {
        return "AccessToken{mid=" + mMid + ", expires=" + mExpires + '}';
    }
}
