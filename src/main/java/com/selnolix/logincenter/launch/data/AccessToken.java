package com.selnolix.logincenter.launch.data;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's OAuth token (access_token, refresh_token, token_type, expires_in in
 * seconds) plus start_time, the moment (ms) it was saved, from which its age is counted.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("refresh_token")
    private String mRefreshToken;
    @SerializedName("token_type")
    private String mTokenType;
    @SerializedName("expires_in")
    private long mExpiresIn;
    @SerializedName("start_time")
    private long mStartTime;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public void setTokenType(String tokenType) {
        mTokenType = tokenType;
    }

    public long getExpiresIn() {
        return mExpiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        mExpiresIn = expiresIn;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}
