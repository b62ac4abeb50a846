/*
 * Holds the app's signed-in account state. A single process-wide instance owns an AccountStorage
 * with the access token and cookie, plus a PassportTopicManager that fans out topic notifications,
 * and storage is built with that same hub. Sign-in paths get a token from BiliPassportApi or the
 * caller, run before-change observers, save the token (and cookie when present), then ask storage
 * to broadcast a numeric reason. Sign-out paths run the other way: observers, clear token,
 * broadcast, remote sign-out, then clear cookie. Before-change observers sit in their own
 * copy-on-write list, apart from the topic hub.
 */
package com.bilibili.lib.passport;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import app.core.AccountCookie;
import app.core.AuthHolder;
import app.core.PassportInfo;
import app.core.PassportTopicManager;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliConfig;
import com.bilibili.lib.account.model.AuthInfo;
import com.bilibili.lib.account.subscribe.BeforeAccountChangeObserver;
import com.bilibili.lib.account.subscribe.PassportObserver;
import com.bilibili.lib.account.subscribe.Topic;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.android.log.BLog;

@Deprecated
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BiliPassport {
    /**
     * Set once by createInstance under the class lock; get reads it without the lock first.
     */
    private static BiliPassport instance;

    /**
     * Built with observerHub, so storage broadcasts and the direct notifyTopic calls here reach
     * the same subscribers.
     */
    private final AccountStorage accountStorage;
    private final PassportTopicManager observerHub;
    /**
     * addIfAbsent keeps each observer once, and iteration works on a snapshot, so an observer may
     * unsubscribe from inside its own callback.
     */
    private final CopyOnWriteArrayList<BeforeAccountChangeObserver> beforeChangeObservers = new CopyOnWriteArrayList<>();

    /**
     * Uses the application context so the singleton holds no shorter-lived context, and loads
     * stored state before any caller can reach the instance.
     */
    private BiliPassport(Context context) {
        observerHub = new PassportTopicManager();
        accountStorage = new AccountStorage(context.getApplicationContext(), observerHub);
        accountStorage.load();
    }

    /**
     * The null check is repeated inside the lock so two threads racing through get still create
     * only one instance.
     */
    private static void createInstance(Context context) {
        synchronized (BiliPassport.class) {
            if (instance == null) {
                instance = new BiliPassport(context);
            }
        }
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static BiliPassport get(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    /**
     * Acts on whatever token is stored right now, which may be null; the remote call is then
     * skipped.
     */
    @Deprecated
    @WorkerThread
    public void callChangeToHomeMode(String deviceId, LoginParamsInterceptor interceptor) throws BiliPassportException {
        changeToHomeModeWithApi(loadAccessToken(), deviceId, interceptor);
    }

    @WorkerThread
    public AuthInfo callQRSignInNew(String url, LoginParamsInterceptor interceptor) throws BiliPassportException {
        return BiliPassportApi.qrSignIn(url, interceptor);
    }

    /**
     * Returns the token even when it is null or invalid; notifySignedIn ignores such tokens, so
     * storage and observers are left untouched.
     */
    @WorkerThread
    public AccessToken callQRQuerySignIn(String authCode, String deviceId, String buildId, String auth, LoginParamsInterceptor interceptor) throws BiliPassportException {
        AccessToken accessToken = BiliPassportApi.arAuthCodeNew(authCode, deviceId, buildId, auth, interceptor);
        notifySignedIn(accessToken);
        return accessToken;
    }

    @Deprecated
    @WorkerThread
    public void callSignOutNew(String deviceId, LoginParamsInterceptor interceptor) throws BiliPassportException {
        signOutWithApi(loadAccessToken(), deviceId, interceptor);
    }

    @WorkerThread
    public AccessToken callTvAuthCodeSignIn(String authCode, String appKey, String deviceId, String deviceName, LoginParamsInterceptor interceptor, String buildId, String auth, String des) throws BiliPassportException {
        AccessToken accessToken = BiliPassportApi.authCodeLogin(authCode, appKey, deviceId, deviceName, interceptor, buildId, auth, des);
        notifySignedIn(accessToken);
        return accessToken;
    }

    @WorkerThread
    public AccessToken callTvSignInNew(String appKey, String appSecret, String deviceId, String deviceName, LoginParamsInterceptor interceptor, String buildId, String auth, String des) throws BiliPassportException {
        AccessToken accessToken = BiliPassportApi.tvSignIn(appKey, appSecret, deviceId, deviceName, interceptor, buildId, auth, des);
        notifySignedIn(accessToken);
        return accessToken;
    }

    /**
     * Only the access token is stored here; the cookie info in the returned AuthInfo is not saved,
     * unlike applyAuthInfo.
     */
    public AuthHolder callThirdAuthLogin(String url, String deviceId, String buildId, String auth, LoginParamsInterceptor interceptor) throws BiliPassportException {
        AuthHolder authHolder = BiliPassportApi.thirdAuthLogin2(url, deviceId, buildId, auth, interceptor);
        AuthInfo authInfo = authHolder.authInfo;
        notifySignedIn(authInfo.accessToken);
        return authHolder;
    }

    /**
     * With no stored token this throws code -101. A refresh runs only if the token can refresh and
     * either the caller's expiry is under five days or storage lacks a valid cookie: expiresIn
     * 3600 triggers it, while 600000 with a valid cookie makes no network call. A refresh error
     * that is not token-invalid is logged and swallowed; token-invalid wipes local state and
     * rethrows. The argument is returned as given, whether or not a refresh happened.
     */
    @WorkerThread
    public OAuthInfo callVerifyToken(OAuthInfo callerExpect) throws BiliPassportException {
        AccessToken accessToken = loadAccessToken();
        if (accessToken == null) {
            throw new BiliPassportException(-101);
        }
        AuthInfo call = null;
        if ((isTokenNearExpiry(callerExpect) || !accountStorage.hasValidCookie()) && accessToken.canRefresh()) {
            try {
                call = BiliPassportApi.refreshToken2(accessToken.mAccessKey, accessToken.mRefreshToken, buildAuthService());
            } catch (BiliPassportException e) {
                BLog.w("BiliPassport", "refresh token error", e);
                if (e.isTokenInvalid()) {
                    notifyTokenInvalid();
                    throw e;
                }
            }
            // Only a valid refreshed token replaces the stored one, so a swallowed refresh error
            // keeps the old token and cookie.
            if (call != null && call.accessToken.isValid()) {
                accountStorage.saveAccessToken(call.accessToken);
                accountStorage.saveAccountCookie(call.cookieInfo);
                notifyStoreChanged(4);
            }
        }
        return callerExpect;
    }

    /**
     * Persists the emptied hint without broadcasting a change, so subscribers are not told.
     */
    public void clearHint() {
        AccessToken hintToken = loadAccessToken();
        if (hintToken == null) {
            return;
        }
        hintToken.hint = "";
        accountStorage.saveAccessToken(hintToken);
    }

    /**
     * 0 means no stored token, the same value notifyBeforeSignOut passes as the target mid.
     */
    public long loadAccessTokenMid() {
        AccessToken accessToken = loadAccessToken();
        return accessToken == null ? 0 : accessToken.mMid;
    }

    public String loadAccessTokenString() {
        AccessToken accessToken = loadAccessToken();
        return accessToken == null ? null : accessToken.mAccessKey;
    }

    /**
     * Saves only the token, leaving the stored cookie as it was; null or invalid tokens are
     * ignored.
     */
    public void notifySignedIn(AccessToken accessToken) {
        if (accessToken != null && accessToken.isValid()) {
            notifyBeforeAccountSwitch(accessToken);
            accountStorage.saveAccessToken(accessToken);
            notifyStoreChanged(1);
        }
    }

    /**
     * Clears token, cookie and account info before broadcasting, and does not call before-change
     * observers.
     */
    public void notifyTokenInvalid() {
        accountStorage.clearAccessToken();
        accountStorage.clearAccountCookie();
        accountStorage.clearAccountInfo();
        notifyStoreChanged(3);
    }

    /**
     * Saves token and cookie together without calling before-change observers; an invalid token
     * leaves storage unchanged.
     */
    public void notifyTokenRefresh(PassportInfo userInfo) {
        if (userInfo.accessToken != null && userInfo.accessToken.isValid()) {
            accountStorage.saveAccessToken(userInfo.accessToken);
            accountStorage.saveAccountCookie(userInfo.detail);
            notifyStoreChanged(4);
        }
    }

    @WorkerThread
    public AuthInfo requestForAuthInfo(String authCode, String grantType) throws BiliPassportException {
        AuthInfo authInfo = BiliPassportApi.acquireAccessToken(authCode, grantType);
        applyAuthInfo(authInfo);
        return authInfo;
    }

    /**
     * Same as requestForAuthInfo with grant type fixed to "authorization_code".
     */
    @WorkerThread
    public AuthInfo requestForAuthInfoByDefault(String authCode) throws BiliPassportException {
        AuthInfo authInfo = BiliPassportApi.acquireAccessToken(authCode, "authorization_code");
        applyAuthInfo(authInfo);
        return authInfo;
    }

    /**
     * Same steps as notifySignedIn.
     */
    public void signedInWithToken(AccessToken accessToken) {
        if (accessToken != null && accessToken.isValid()) {
            notifyBeforeAccountSwitch(accessToken);
            accountStorage.saveAccessToken(accessToken);
            notifyStoreChanged(1);
        }
    }

    /**
     * Behaves like switchSignIn except that storage broadcasts reason 5 instead of 1.
     */
    @WorkerThread
    public void changeToPersonalMode(PassportInfo info) {
        applyPersonalSignIn(info);
    }

    @WorkerThread
    public void clearAccessToken() {
        accountStorage.clearAccessToken();
    }

    @WorkerThread
    public void clearAccountCookie() {
        accountStorage.clearAccountCookie();
    }

    public void clearMemoryAccountCookie() {
        accountStorage.clearMemoryAccountCookie();
    }

    @Deprecated
    @WorkerThread
    public JSONObject getGuestAccount(String deviceId, String buildId, String auth) throws BiliPassportException {
        return getGuestAccountService(deviceId, buildId, auth);
    }

    @WorkerThread
    public JSONObject getGuestAccountService(String deviceId, String buildId, String auth) throws BiliPassportException {
        return BiliPassportApi.guestLogin(deviceId, buildId, auth);
    }

    /**
     * True without a token when the home-mode or teenager-mode flag is set, so callers cannot
     * assume loadAccessToken is non-null.
     */
    public boolean isSignedIn() {
        return loadAccessToken() != null || BiliConfig.isLoginHomeMode() || BiliConfig.isTeenagerMode();
    }

    @Nullable
    public AccessToken loadAccessToken() {
        return accountStorage.getAccessToken();
    }

    public AccountCookie loadAccountCookie() {
        return accountStorage.getAccountCookie();
    }

    /**
     * Makes no network request; applies the caller's AuthInfo as if it came from a sign-in call.
     */
    @WorkerThread
    public void mobileAccessKeyLogin(AuthInfo authInfo) throws BiliPassportException {
        applyAuthInfo(authInfo);
    }

    /**
     * This and the following notify methods publish straight to the hub, bypassing storage and
     * reason codes.
     */
    @WorkerThread
    public void notifyAccountChangeToPerson() {
        observerHub.notifyTopic(Topic.CHANGE_TO_PERSONAL_MODE);
    }

    @WorkerThread
    public void notifyAccountChangeToTeenagerMode() {
        observerHub.notifyTopic(Topic.CHANGE_TO_TEENAGER_MODE);
    }

    @WorkerThread
    public void notifyAccountInfoUpdate() {
        observerHub.notifyTopic(Topic.ACCOUNT_INFO_UPDATE);
    }

    @WorkerThread
    public void notifyAccountLogoutTeenagerMode() {
        observerHub.notifyTopic(Topic.LOG_OUT_TEENAGER_MODE);
    }

    @WorkerThread
    public void notifyCouponUpdate() {
        observerHub.notifyTopic(Topic.COUPON_UPDATE);
    }

    @WorkerThread
    public void notifyLogOffMayChange() {
        observerHub.notifyTopic(Topic.LOG_OFF_ACCOUNT);
    }

    @WorkerThread
    public void notifyVipUserCombineUpdate() {
        observerHub.notifyTopic(Topic.VIP_USER_COMBINE_UPDATE);
    }

    /**
     * Null is ignored, and adding an observer twice keeps one entry.
     */
    public void subscribeBeforeAccountChange(BeforeAccountChangeObserver beforeAccountChangeObserver) {
        if (beforeAccountChangeObserver != null) {
            beforeChangeObservers.addIfAbsent(beforeAccountChangeObserver);
        }
    }

    @WorkerThread
    public void switchSignIn(PassportInfo passportInfo) {
        applySwitchSignIn(passportInfo);
    }

    /**
     * Writes straight to storage with no validity check, no before-change callbacks and no
     * broadcast.
     */
    public void syncAccessToken(AccessToken accessToken) {
        accountStorage.saveAccessToken(accessToken);
    }

    public void syncAccountCookie(AccountCookie accountCookie) {
        accountStorage.saveAccountCookie(accountCookie);
    }

    public void unsubscribeBeforeAccountChange(BeforeAccountChangeObserver beforeAccountChangeObserver) {
        if (beforeAccountChangeObserver != null) {
            beforeChangeObservers.remove(beforeAccountChangeObserver);
        }
    }

    /**
     * Observers run before the save, so during their callback storage still holds the previous
     * token; a null AuthInfo or invalid token changes nothing.
     */
    private void applyAuthInfo(AuthInfo authInfo) {
        if (authInfo != null) {
            AccessToken accessToken = authInfo.accessToken;
            if (accessToken != null && accessToken.isValid()) {
                notifyBeforeAccountSwitch(authInfo.accessToken);
                accountStorage.saveAccessToken(authInfo.accessToken);
                accountStorage.saveAccountCookie(authInfo.cookieInfo);
                notifyStoreChanged(1);
            }
        }
    }

    private void applyPersonalSignIn(PassportInfo passportInfo) {
        if (passportInfo != null) {
            AccessToken accessToken = passportInfo.accessToken;
            if (accessToken != null && accessToken.isValid()) {
                notifyBeforeAccountSwitch(passportInfo.accessToken);
                accountStorage.saveAccessToken(passportInfo.accessToken);
                accountStorage.saveAccountCookie(passportInfo.detail);
                notifyStoreChanged(5);
            }
        }
    }

    /**
     * Same sequence as applyAuthInfo, but the cookie comes from the PassportInfo detail.
     */
    private void applySwitchSignIn(PassportInfo passportInfo) {
        if (passportInfo != null) {
            AccessToken accessToken = passportInfo.accessToken;
            if (accessToken != null && accessToken.isValid()) {
                notifyBeforeAccountSwitch(passportInfo.accessToken);
                accountStorage.saveAccessToken(passportInfo.accessToken);
                accountStorage.saveAccountCookie(passportInfo.detail);
                notifyStoreChanged(1);
            }
        }
    }

    /**
     * Stored cookies are forwarded to the refresh call only when storage reports them valid;
     * otherwise an empty parameter is used.
     */
    private BiliAuthService.AuthParam buildAuthService() {
        return accountStorage.hasValidCookie()
                ? new BiliAuthService.AuthParam(accountStorage.getAccountCookie().cookies)
                : new BiliAuthService.AuthParam();
    }

    /**
     * The token is cleared and reason 2 broadcast before the remote call, so local sign-out holds
     * even if signOut throws, but cookie and account info are cleared only after it returns. The
     * remote call is skipped for a null token or empty deviceId.
     */
    @WorkerThread
    private void signOutWithApi(@Nullable AccessToken token, String deviceId, LoginParamsInterceptor interceptor) throws BiliPassportException {
        notifyBeforeSignOut(token);
        accountStorage.clearAccessToken();
        notifyStoreChanged(2);
        if (token != null && !TextUtils.isEmpty(deviceId)) {
            BiliPassportApi.signOut(String.valueOf(token.mMid), token.mAccessKey, token.mRefreshToken, "", deviceId, "4", interceptor);
        }
        accountStorage.clearAccountCookie();
        accountStorage.clearAccountInfo();
    }

    /**
     * Publishes the home-mode topic instead of a storage reason, and clears the cookie but not
     * account info.
     */
    @WorkerThread
    private void changeToHomeModeWithApi(@Nullable AccessToken token, String deviceId, LoginParamsInterceptor interceptor) throws BiliPassportException {
        notifyBeforeSignOut(token);
        accountStorage.clearAccessToken();
        observerHub.notifyTopic(Topic.CHANGE_TO_LOGIN_HOME_MODE);
        if (token != null && !TextUtils.isEmpty(deviceId)) {
            BiliPassportApi.signOut(String.valueOf(token.mMid), token.mAccessKey, token.mRefreshToken, "", deviceId, "4", interceptor);
        }
        accountStorage.clearAccountCookie();
    }

    /**
     * Each observer's Throwable is logged and skipped so one failing observer cannot stop the
     * others or the switch itself.
     */
    private void notifyBeforeAccountChange(long fromMid, long toMid) {
        for (BeforeAccountChangeObserver observer : beforeChangeObservers) {
            try {
                observer.onBeforeAccountChange(fromMid, toMid);
            } catch (Throwable t) {
                BLog.w("BiliPassport", "before account change observer failed", t);
            }
        }
    }

    /**
     * Fires only when a valid stored token belongs to another mid: stored 100, new 200 gives (100,
     * 200); new 100 or no stored token gives no call.
     */
    private void notifyBeforeAccountSwitch(AccessToken accessToken) {
        AccessToken current = this.accountStorage.getAccessToken();
        if (current != null && current.isValid() && current.mMid != accessToken.mMid) {
            notifyBeforeAccountChange(current.mMid, accessToken.mMid);
        }
    }

    /**
     * A target mid of 0 tells observers that no account follows.
     */
    private void notifyBeforeSignOut(@Nullable AccessToken token) {
        if (token != null && token.isValid()) {
            notifyBeforeAccountChange(token.mMid, 0);
        }
    }

    // 432000 seconds is five days
    private boolean isTokenNearExpiry(OAuthInfo expectedToken) {
        // Strictly below: expiresIn 432000 does not count as near expiry, and a null caller object
        // never does.
        return expectedToken != null && expectedToken.expiresIn < 432000;
    }

    // reason: 1 sign in, 2 sign out, 3 token invalid, 4 refresh, 5 personal mode
    private void notifyStoreChanged(int reason) {
        accountStorage.notifyChanged(reason);
    }

    /**
     * Subscribes the observer to every Topic value by calling the single-topic subscribe for each.
     */
    public void subscribeAll(PassportObserver passportObserver) {
        for (Topic topic: Topic.values()) {
            subscribe(topic, passportObserver);
        }
    }

    public void unsubscribeAll(PassportObserver passportObserver) {
        for (Topic topic: Topic.values()) {
            unsubscribe(topic, passportObserver);
        }
    }

    /**
     * An empty topic list subscribes nothing.
     */
    public void subscribe(PassportObserver passportObserver, Topic... topics) {
        for (Topic topic: topics) {
            subscribe(topic, passportObserver);
        }
    }

    public void unsubscribe(PassportObserver passportObserver, Topic... topics) {
        for (Topic topic : topics) {
            unsubscribe(topic, passportObserver);
        }
    }

    /**
     * Each overload ends here, so the hub's own rules on duplicates and nulls apply.
     */
    public void subscribe(Topic topic, PassportObserver passportObserver) {
        this.observerHub.subscribe(topic, passportObserver);
    }

    public void unsubscribe(Topic topic, PassportObserver passportObserver) {
        this.observerHub.unsubscribe(topic, passportObserver);
    }
}
