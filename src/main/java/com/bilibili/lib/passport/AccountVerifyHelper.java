/*
 * Checks a stored passport login against the server on a worker thread and refreshes the token
 * when needed. verifyAccount first gets the server's token data through getTvOauthInfo. It then
 * refreshes with the stored refresh token when that data expires soon or the account has no
 * cookies. Only token-invalid errors propagate; a skipped or failed refresh returns null.
 */
package com.bilibili.lib.passport;

import androidx.annotation.WorkerThread;

import app.core.AccountCookie;
import app.core.PassportInfo;

import com.bilibili.lib.account.model.AuthInfo;

import tv.danmaku.android.log.BLog;

public class AccountVerifyHelper {

    @SuppressWarnings("WeakerAccess")
    @WorkerThread
    public static AuthInfo verifyAccount(PassportInfo accountInfo, LoginParamsInterceptor interceptor) throws BiliPassportException {
        final AccessToken accessTokenFromNet = getTvOauthInfo(accountInfo, interceptor);
        // Null here means the oauth call failed with an error that was not token-invalid, and that
        // case is reported as code -1.
        if (accessTokenFromNet == null) {
            throw new BiliPassportException(-1);
        }
        AccessToken accessToken = accountInfo.accessToken;
        if (accessToken == null) {
            throw new BiliPassportException(-101);
        }

        AuthInfo authInfo = null;
        // The expiry test uses the server-returned token, while canRefresh uses the stored one.
        // For example, mExpiresIn 100000 is below the threshold, so a refresh is tried. With
        // mExpiresIn 2000000 and non-empty cookies, no refresh is tried and null is returned.
        if ((isExpiringSoon(accessTokenFromNet) || !hasAuthInfo(accountInfo.detail))
                && accessToken.canRefresh()) {
            try {
                authInfo = BiliPassportApi.refreshTokenWithParams(accessToken.mRefreshToken, interceptor);
                BLog.i("AccountVerifyHelper", "callVerifyToken authInfo: " + authInfo);
            } catch (BiliPassportException e) {
                BLog.e("AccountVerifyHelper", "callVerifyToken e: " + e);
                // Other errors are logged and swallowed, so the caller sees null, just as when no
                // refresh was needed.
                if (e.isTokenInvalid()) {
                    throw e;
                }
            }
        }

        return authInfo;
    }

    public static AccessToken getTvOauthInfo(PassportInfo accountInfo, LoginParamsInterceptor interceptor) throws BiliPassportException {
        AccessToken accessToken = accountInfo.accessToken;
        if(accessToken == null) throw new BiliPassportException(-101);

        AccessToken inNet = null;
        try {
            inNet = BiliPassportApi.tvOauthInfo(accessToken.mAccessKey, interceptor);
            BLog.i("AccountVerifyHelper", "getTvOauthInfo accountInfo :" + accountInfo);
        } catch (BiliPassportException e) {
            BLog.i("AccountVerifyHelper", "getTvOauthInfo accountInfo: " + accountInfo + ", e: " + e);
            // A token-invalid error is rethrown, and any other failure leaves inNet null.
            if (e.isTokenInvalid()) {
                throw e;
            }
        }
        return inNet;
    }


    private static  boolean hasAuthInfo(AccountCookie del) {
        return del != null && del.cookies != null && !del.cookies.isEmpty();
    }

    private static boolean isExpiringSoon(AccessToken accessToken) {
        // A null token counts as not expiring soon.
        return accessToken != null && accessToken.mExpiresIn < 1296000;
    }
}
