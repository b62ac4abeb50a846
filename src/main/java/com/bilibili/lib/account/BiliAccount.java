/*
 * Process-wide singleton that fronts the passport layer for sign-in, sign-out, token access and
 * observer subscription, and keeps cached account, VIP combine and coupon info. Sign-in calls go
 * to the passport, wrap BiliPassportException in an AccountException with the same code, and
 * record the resulting token in AccountHistory. Account and VIP info fetched over the network is
 * written to the memory fields and to AuthStorage, and the passport is notified when storage
 * reports a save. In the main process the cached getters read memory first and fall back to
 * storage. The mid that keys storage comes from the token, or from HomeModePreference in
 * home-login or teenager mode.
 */
package com.bilibili.lib.account;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.core.AccountCookie;
import app.core.AuthHolder;
import app.core.HomeModePreference;
import app.core.PassportInfo;
import app.core.VipUserCombineInfoParser;

import bolts.Task;

import com.bilibili.api.BiliApiException;
import com.bilibili.api.BiliConfig;
import com.bilibili.base.TVSharedPreferenceHelper;
import com.bilibili.commons.StringUtils;
import com.bilibili.droid.ProcessUtils;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.account.model.AuthInfo;
import com.bilibili.lib.account.model.VipUserCombineInfo;
import com.bilibili.lib.account.model.VipUserInfo;
import com.bilibili.lib.account.subscribe.BeforeAccountChangeObserver;
import com.bilibili.lib.account.subscribe.PassportObserver;
import com.bilibili.lib.account.subscribe.Topic;
import com.bilibili.lib.passport.AccessToken;
import com.bilibili.lib.passport.AuthorizeCode;
import com.bilibili.lib.passport.BiliPassport;
import com.bilibili.lib.passport.BiliPassportApi;
import com.bilibili.lib.passport.BiliPassportException;
import com.bilibili.lib.passport.LoginParamsInterceptor;
import com.bilibili.lib.passport.PhoneAuthCode;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.utils.ExBilowUtil;

import java.util.HashMap;

import tv.danmaku.android.log.BLog;

public class BiliAccount {
    /**
     * Created lazily by get() and then reused for the life of the process.
     */
    private static BiliAccount sInstance;

    private final Context context;
    /**
     * Fixed at construction. When true, the FromCache getters skip the memory fields and read
     * AuthStorage on every call.
     */
    private final boolean notMainProcess;
    private BiliPassport passport;
    private final AuthStorage accountCache;
    //游客模式帮助类
    private HomeModePreference modeHelper;
    /**
     * volatile so that the unsynchronized null check in getAccountInfoFromCache sees a value
     * published by saveAccountInfo or clearAccountInfo on another thread.
     */
    private volatile AccountInfo cachedAccountInfo;
    /**
     * Set by saveVipUserCombineInfo or by the lazy storage load in the VIP getters;
     * clearAccountInfo leaves it as it is.
     */
    private VipUserCombineInfo cachedVipUserCombineInfo;
    /**
     * Memory only: saveCouponInfo sets it and getCouponInfo returns it. Nothing persists it, so it
     * is null in a new process until the next VIP combine request.
     */
    private VipUserCombineInfo cachedCouponInfo;

    /**
     * Wall-clock milliseconds of the last verification started by timerVerifyToken or set by
     * updateLastVerifyTime. It starts at 0, so the first timer call always verifies.
     */
    private long lastVerifyTime;

    /**
     * A context is needed only on the first call; later calls may pass null and still get the
     * existing instance. synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized BiliAccount get(@Nullable Context context) {
        if (sInstance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Context is null!");
            }

            sInstance = new BiliAccount(context);
        }
        return sInstance;
    }

    /**
     * Walks the current thread's stack, logging each frame. For every frame whose class name
     * matches this class's name (ignoring case), it records the following frame as "class:method",
     * and the last match wins. An empty string is returned when nothing matches. For example,
     * frames [getStackTrace, BiliAccount.getStackRevokeApi, BiliAccount.logoutNew, X.onClick]
     * match at 1 and 2 and yield "X:onClick".
     */
    @Nullable
    public static String getStackRevokeApi() {
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        Package mPackage = BiliAccount.class.getPackage();
        String apiName = "";
        if (mPackage != null) {
            String packageName = BiliAccount.class.getName();
            BLog.e("LogoutCheck", "==packageName==" + packageName);
            if (!StringUtils.isBlank(packageName) &&stes!=null && stes.length > 0) {
                int i = 0;
                for (int j = 0; j < stes.length; j++) {
                    BLog.e("LogoutCheck", "==classname:method==" + stes[j].getClassName() + ":" + stes[j].getMethodName());
                    i++;
                    String className = stes[j].getClassName();
                    // i equals j+1 here, so stes[i] is the frame after the match. The i < length
                    // test keeps a match in the last frame from indexing past the array.
                    if (packageName.equalsIgnoreCase(className) && i < stes.length) {
                        //调用该方法的类名 调用该方法的方法名
                        apiName = stes[i].getClassName() + ":" + stes[i].getMethodName();
                        BLog.e("revokeapi", apiName);
                    }
                }
            }
        }
        return apiName;
    }

    /**
     * Keeps the application context rather than the caller's. AccountHistory.get is called once
     * here with that context, ahead of any sign-in that records to it.
     */
    private BiliAccount(Context context) {
        this.context = context.getApplicationContext();
        notMainProcess = !ProcessUtils.isMainProcess();
        passport = BiliPassport.get(this.context);
        accountCache = new AuthStorage(this.context);
        modeHelper = new HomeModePreference();
        AccountHistory.get(this.context);
    }

    /**
     * Skips null tokens and empty access keys; otherwise it adds the token and the current account
     * cookie to AccountHistory. It inherits getAccountCookie's worker-thread annotation.
     */
    private void saveTokenToHistory(@Nullable AccessToken token) {
        if (token == null || TextUtils.isEmpty(token.mAccessKey)) {
            return;
        }
        AccountHistory.get(context)
                .addAccount(new PassportInfo(token, getAccountCookie()));
    }

    /**
     * Called before the network requests, so an empty or null key fails with code -101 before any
     * request is sent.
     */
    private void requireAccessKey(String accessKey) throws AccountException {
        if (TextUtils.isEmpty(accessKey)) {
            //AccessKey 不合法
            throw new AccountException(-101);
        }
    }

    /**
     * Returns the new access key, or null when the passport returns no token. Passport errors keep
     * their code; any other exception is wrapped as it is.
     */
    public String authCodeLogin(String authCode, String ts, String salt, String sign, HashMap<String, String> paramMap,
                                String oauthToken, String oauthTokenSecret, String userId) throws AccountException {
        try {
            AccessToken accessToken = passport.callTvAuthCodeSignIn(authCode, ts, salt, sign,
                    new LoginParamsInterceptor(paramMap), oauthToken, oauthTokenSecret, userId);
            saveTokenToHistory(accessToken);
            return accessToken != null ? accessToken.mAccessKey : null;
        } catch (BiliPassportException e) {
            BLog.e("BiliAccount" ,"authCodeLogin BiliPassportException" , e);
            throw new AccountException(e.code, e);
        } catch (Exception e) {
            BLog.e("BiliAccount" ,"authCodeLogin Exception" , e);
            throw new AccountException(e);
        }
    }

    public String callQRQuerySignIn(String ts, String salt, String sign,
                                    String qrCodeKey, HashMap<String, String> paramMap) throws AccountException {
        try {
            AccessToken accessToken = passport.callQRQuerySignIn(ts, salt, sign, qrCodeKey,
                    new LoginParamsInterceptor(paramMap));
            saveTokenToHistory(accessToken);
            // Unlike authCodeLogin, a missing token yields an empty string rather than null.
            return accessToken == null ? "" : accessToken.mAccessKey;
        } catch (BiliPassportException e) {
            // Code 86039 is rethrown like any other, only without the error log.
            if (e.code != 86039)
                BLog.e("BiliAccount","callQRQuerySignIn error:", e);
            throw new AccountException(e.code, e);
        } catch (Exception e) {
            BLog.e("BiliAccount","callQRQuerySignIn error:", e);
            throw new AccountException(e);
        }
    }

    //只返回AuthInfo
    public AuthInfo callQRSignInNew(String qrKey, HashMap<String, String> paramMap) throws AccountException {
        try {
            AuthInfo authInfo = passport.callQRSignInNew(qrKey, new LoginParamsInterceptor(paramMap));
            // mobileAccessKeyLogin stores the token with the passport and records it in history
            // before the AuthInfo is returned. Only BiliPassportException is converted; other
            // exceptions propagate unchanged.
            mobileAccessKeyLogin(authInfo);
            return authInfo;
        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }
    }

    public AuthHolder callThirdAuthLogin(String str, String str2, String str3, String str4, HashMap<String, String> paramMap)
            throws AccountException {
        try {
            AuthHolder authHolder = passport
                    .callThirdAuthLogin(str, str2, str3, str4, new LoginParamsInterceptor(paramMap));
            saveTokenToHistory(authHolder.authInfo.accessToken);
            return authHolder;
        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }
    }

    //切换到游客模式
    @WorkerThread
    public void changeToHomeMode(boolean isSwitch, HashMap<String, String> paramMap) throws AccountException {
        try {
            passport.callChangeToHomeMode(null, new LoginParamsInterceptor(paramMap));

        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }
    }

    /**
     * Clears memory and AuthStorage under the instance lock, so a concurrent
     * getAccountInfoFromCache cannot reload and republish between the two steps.
     */
    public void clearAccountInfo() {
        synchronized (this) {
            cachedAccountInfo = null;
            accountCache.clear();
        }
    }

    /**
     * With no stored token this returns the tourist key from BiliConfig; getLoginAccessKey returns
     * an empty string in that case instead.
     */
    public String getAccessKey() {
        if (passport.loadAccessToken() != null) {
            return passport.loadAccessTokenString();
        } else {
            return BiliConfig.touristAccessKey;
        }
    }

    /**
     * Same token-or-tourist fallback as getAccessKey.
     */
    public String getAccessKeyForBindFamily() {
        if (passport.loadAccessToken() != null) {
            return passport.loadAccessTokenString();
        } else {
            return BiliConfig.touristAccessKey;
        }
    }

    public AccountInfo getAccountInfoFromCache() {
        passport.loadAccessTokenString();
        // Returns null only when home mode is off and no user is signed in. With home mode on, the
        // lookup proceeds even without a sign-in, keyed by mid().
        if (!BiliConfig.homeModeSwitch && !get(context).isLogin()) {
            return null;
        }
        // Outside the main process the memory field is bypassed and storage is read on every call.
        if (notMainProcess) {
            return loadAccountInfo();
        }
        //内存缓存
        if (cachedAccountInfo != null) {
            return cachedAccountInfo;
        }
        // Two threads that both miss the cache load in turn, and the later load wins. A null from
        // storage is not cached, so the next call tries storage again.
        synchronized (this) {
            // 一次性读取，并且以后都是走的内存缓存
            cachedAccountInfo = loadAccountInfo();
            return cachedAccountInfo;
        }
    }

    public AccountInfo getAccountInfo() {
        return getAccountInfoFromCache();
    }

    public long getMid() {
        return mid();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** The B-coin balance of the cached account, 0 without one. */
    public double getBalance() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        return accountInfo == null ? 0 : accountInfo.getBcoin();
    }

    /**
     * Returns -1 when there is no cached account.
     */
    public int getAnswerStatus() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        if (accountInfo == null) {
            return -1;
        } else {
            return accountInfo.getAnswerStatus();
        }
    }

    /**
     * A non-empty hint is returned after passport.clearHint is called. With no token or an empty
     * hint the result is "".
     */
    public String getHint() {
        if ((passport.loadAccessToken() != null)
                && (!TextUtils.isEmpty(passport.loadAccessToken().hint))) {
            String hint = passport.loadAccessToken().hint;
            passport.clearHint();
            return hint;
        } else {
            return "";
        }
    }

    public String getLoginAccessKey() {
        if (passport.loadAccessToken() != null) {
            return passport.loadAccessTokenString();
        } else {
            return "";
        }
    }

    /**
     * Returns the captcha key from the phone auth-code request, or null when the API gives no
     * result. No token is produced, so nothing is recorded in history.
     */
    public String getPhoneAuthCode(String ts, String salt, String sign, String phoneNumber, HashMap<String, String> paramMap,
                                   String oauthToken, String oauthTokenSecret, String userId) throws AccountException {
        try {
            PhoneAuthCode result = BiliPassportApi.getPhoneAuthCode(ts, salt, sign,
                    phoneNumber, new LoginParamsInterceptor(paramMap), oauthToken, oauthTokenSecret, userId);
            if (result != null) {
                return result.captchaKey;
            }
        } catch (BiliPassportException e) {
            BLog.e("BiliAccount", "getPhoneAuthCode BiliPassportException",e);
            throw new AccountException(e.code, e);
        } catch (Exception e) {
            BLog.e("BiliAccount", "getPhoneAuthCode Exception",e);
            throw new AccountException(e);
        }
        return null;
    }

    /**
     * 获取AccessKey的过期时间
     *
     * @return AccessKey 的过期时间，没有 token 时为 0
     */
    public long getTokenExpires() {
        final AccessToken token = passport.loadAccessToken();
        return (token == null) ? 0 : token.mExpires;
    }

    public int getUserLevel() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        if (accountInfo == null) {
            return -1;
        } else {
            return accountInfo.getLevel();
        }
    }

    /**
     * Returns null when there is no cached account or it carries no VIP info.
     */
    public String getVipLabelPath() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        if (accountInfo != null) {
            VipUserInfo info1 = accountInfo.getVipInfo();
            if (info1 != null) {
                return info1.getLabelPath();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Unlike getVipUserCombineInfoFromCache, this skips the token check and the non-main-process
     * branch, so it uses the memory copy in every process.
     */
    public VipUserCombineInfo getVipUserCombineInfo() {
        //内存缓存
        if (cachedVipUserCombineInfo != null) {
            return cachedVipUserCombineInfo;
        }
        synchronized (this) {
            // 一次性读取，并且以后都是走的内存缓存
            cachedVipUserCombineInfo = loadVipUserCombineInfo();
            return cachedVipUserCombineInfo;
        }
    }

    public VipUserCombineInfo getVipUserCombineInfoFromCache() {
        // With no stored token string, no VIP info is looked up at all.
        if (passport.loadAccessTokenString() == null) {
            return null;
        }
        if (notMainProcess) {
            return loadVipUserCombineInfo();
        }
        //内存缓存
        if (cachedVipUserCombineInfo != null) {
            return cachedVipUserCombineInfo;
        }
        synchronized (this) {
            // 一次性读取，并且以后都是走的内存缓存
            cachedVipUserCombineInfo = loadVipUserCombineInfo();
            return cachedVipUserCombineInfo;
        }
    }

    //----------------------------------对来的账号信息进行包装
    public boolean isEffectiveVip() {
        // Each VIP predicate in this group is false whenever the account or its VIP info is
        // missing, so callers need no null checks.
        AccountInfo accountInfo = getAccountInfoFromCache();
        return ((accountInfo != null) && (accountInfo.getVipInfo() != null) && (accountInfo.getVipInfo()
                .isEffectiveVip()));
    }

    public boolean isEffectiveYearVip() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        return ((accountInfo != null) && (accountInfo.getVipInfo() != null) && (accountInfo.getVipInfo()
                .isEffectiveYearVip()));
    }

    public boolean isFormalAccount() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        return (accountInfo != null) && (accountInfo.isFormalAccount());
    }

    //是否小会员
    public boolean isLittleVip() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        return (accountInfo != null) && (accountInfo.isLittleVip());
    }

    /**
     * A missing token counts as expired. isTokenValid is not simply its negation, since it defers
     * to the token's own isValid.
     */
    public boolean isTokenExpired() {
        final AccessToken token = passport.loadAccessToken();
        return token == null || token.isExpired();
    }

    public boolean isTokenValid() {
        final AccessToken token = passport.loadAccessToken();
        return token != null && token.isValid();
    }

    public boolean isVipFrozen() {
        AccountInfo accountInfo = getAccountInfoFromCache();
        return ((accountInfo != null) && (accountInfo.getVipInfo() != null) && (accountInfo.getVipInfo()
                .isFrozen()));
    }
    //----------------------------------

    public String loginTvNew(String str1, String str2, String str3, String str4, HashMap<String, String> paramMap, String str5,
                             String str6, String str7) throws AccountException {
        try {
            // paramMap is wrapped in a LoginParamsInterceptor for the passport call. A null token
            // yields null; otherwise its access key is recorded in history and returned.
            LoginParamsInterceptor interceptor = new LoginParamsInterceptor(paramMap);
            AccessToken accessToken = passport.callTvSignInNew(str1, str2, str3, str4, interceptor, str5, str6, str7);
            saveTokenToHistory(accessToken);
            return accessToken == null ? null : accessToken.mAccessKey;
        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }
    }

    /**
     * When logoutHistory is true, the current account is removed from AccountHistory and the
     * caller found by getStackRevokeApi is passed to the sign-out call; otherwise null is passed.
     * Passport errors are rethrown with their code, while any other exception is only logged and
     * the method returns normally.
     */
    @WorkerThread
    public void logoutNew(boolean logoutHistory, HashMap<String, String> paramMap) throws AccountException {
        String apiCall = null;
        try {
            if (logoutHistory) {
                AccountHistory.get(context).deleteCurrentAccount();
                // 退出登录调用--想搞清楚哪一个类调用了这个方法
                apiCall = getStackRevokeApi();
            }
            passport.callSignOutNew(apiCall, new LoginParamsInterceptor(paramMap));
        } catch (BiliPassportException e) {
            BLog.e("BiliAccount" ,"logoutNew BiliPassportException", e);
            throw new AccountException(e.code, e);
        } catch (Exception e) {
            BLog.e("BiliAccount" ,"logoutNew Exception", e);
        }
    }

    /**
     * Normal mode reads the mid from the stored token. Home-login or teenager mode reads it from
     * HomeModePreference, so storage lookups keyed by mid follow the active mode.
     */
    public long mid() {
        if (!BiliConfig.isLoginHomeMode() && !BiliConfig.isTeenagerMode()) {
            return passport.loadAccessTokenMid();
        }
        return modeHelper.getMid();
    }

    /**
     * The passport stores the token first and only then is it recorded. If the passport throws,
     * history is left unchanged.
     */
    public void mobileAccessKeyLogin(AuthInfo authInfo) throws AccountException {

        try {
            this.passport.mobileAccessKeyLogin(authInfo);
            saveTokenToHistory(authInfo.accessToken);
        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }

    }

    /**
     * 该方法主要是在h5的时候使用
     *
     * @param accessToken 使用access token 登陆
     * @return 当前用户信息
     * @throws AccountException 账号异常
     */
    public AccountInfo notifyH5LoginStatus(AccessToken accessToken) throws AccountException {
        // A null token or empty access key returns null without a request. The token is passed to
        // the passport and saved to history only after the account request returns data.
        if (accessToken == null || accessToken.mAccessKey.isEmpty()) {
            return null;
        } else {
            AccountInfo info = requestForAccountInfoByAccessKey(accessToken.mAccessKey);

            if (info != null) {
                passport.notifySignedIn(accessToken);
                saveTokenToHistory(accessToken);
            }
            return info;
        }
    }

    /**
     * Blocking call that fails with -101 before any request when the key is empty. It parses the
     * response with AccountInfoParser, and non-null data updates memory and storage through
     * saveAccountInfo. API errors keep their code; anything else is wrapped.
     */
    @WorkerThread
    public AccountInfo requestForAccountInfoByAccessKey(String accessKey) throws AccountException {
        requireAccessKey(accessKey);
        try {
            TvAccountService service = ServiceGenerator.createService(TvAccountService.class);
            AccountInfo info = ExBilowUtil.extractResponseData(service
                    .getAccountInfo(accessKey)
                    .setParser(new AccountInfoParser())
                    .execute());

            if (info != null) {
                saveAccountInfo(info);
            }
            return info;
        } catch (BiliApiException e) {
            BLog.e("BiliAccount","requestForAccountInfoByAccessKey e: " + e);
            throw new AccountException(e.mCode, e);
        } catch (Exception e) {
            BLog.e("BiliAccount","requestForAccountInfoByAccessKey e: " + e);
            throw new AccountException(e);
        }
    }

    @WorkerThread
    public AuthInfo requestForAuthInfo(String refreshToken, String grantType) throws AccountException {
        try {
            // An empty or null grant type defaults to "authorization_code", so
            // requestForAuthInfo(rt, "") sends that grant.
            if (TextUtils.isEmpty(grantType)) {
                grantType = "authorization_code";
            }
            return this.passport.requestForAuthInfo(refreshToken, grantType);
        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }
    }

    @WorkerThread
    public AuthInfo requestForAuthInfoByDefault(String refreshToken) throws AccountException {
        try {
            return this.passport.requestForAuthInfoByDefault(refreshToken);
        } catch (BiliPassportException e) {
            throw new AccountException(e.code, e);
        }
    }

    @WorkerThread
    public VipUserCombineInfo requestVipUserCombineInfoByAccessKey(String accessKey) throws AccountException {
        requireAccessKey(accessKey);
        try {
            TvAccountService service = ServiceGenerator.createService(TvAccountService.class);
            VipUserCombineInfo info = ExBilowUtil.extractResponseData(service
                    .getVipUserCombineInfo(accessKey)
                    .setParser(new VipUserCombineInfoParser())
                    .execute());

            // One response fills both the VIP combine cache and the coupon cache, so getCouponInfo
            // reflects the latest successful VIP request.
            if (info != null) {
                saveVipUserCombineInfo(info);
                saveCouponInfo(info);
            }
            return info;
        } catch (BiliApiException e) {
            BLog.e("BiliAccount","requestVipUserCombineInfoByAccessKey e: " + e);
            throw new AccountException(e.mCode, e);
        } catch (Exception e) {
            BLog.e("BiliAccount","requestVipUserCombineInfoByAccessKey e: " + e);
            throw new AccountException(e);
        }
    }

    /**
     * A mid of 0 also stores the user name as "guest_name" in the TV preferences, which
     * getGuestName reads back. Observers are notified only when AuthStorage reports that it saved.
     */
    public void saveAccountInfo(AccountInfo accountInfo) {
        synchronized (this) {
            cachedAccountInfo = accountInfo;
            if (accountInfo.getMid() == 0) {
                TVSharedPreferenceHelper.getInstance().edit().putString("guest_name", accountInfo.getUserName()).commit();
            }
            if (accountCache.saveAccountInfo(accountInfo)) {
                passport.notifyAccountInfoUpdate();
            }
        }
    }

    /**
     * Memory only. passport.notifyCouponUpdate runs on every call, whether or not the value
     * changed.
     */
    public void saveCouponInfo(VipUserCombineInfo vipUserCombineInfo) {
        synchronized (this) {
            cachedCouponInfo = vipUserCombineInfo;
            passport.notifyCouponUpdate();
        }
    }

    /**
     * As with account info, observers are notified only when AuthStorage reports that it saved.
     */
    public void saveVipUserCombineInfo(VipUserCombineInfo vipUserCombineInfo) {
        synchronized (this) {
            cachedVipUserCombineInfo = vipUserCombineInfo;
            if (accountCache.saveVipUserCombineInfo(vipUserCombineInfo)) {
                passport.notifyVipUserCombineUpdate();
            }
        }
    }

    /**
     * Builds an AccessToken from raw fields: ts is stored as mExpires, the value getTokenExpires
     * returns, and expires_in is kept as given. Unlike the sign-in calls, this does not add the
     * token to AccountHistory.
     */
    public void signedInWithToken(long expires_in,
                                  long mid,
                                  String access_token,
                                  String refresh_token,
                                  long ts) {
        AccessToken accessToken = new AccessToken();
        accessToken.mExpiresIn = expires_in;
        accessToken.mMid = mid;
        accessToken.mAccessKey = access_token;
        accessToken.mRefreshToken = refresh_token;
        accessToken.mExpires = ts;
        passport.signedInWithToken(accessToken);
    }

    public void subscribe(Topic topic, PassportObserver keeper) {
        passport.subscribe(topic, keeper);
    }

    /**
     * Limits verification to once per 30 minutes (1,800,000 ms). With lastVerifyTime at 1,000,000,
     * a call at 2,500,000 is skipped (gap 1,500,000) and one at 2,900,000 runs. The timestamp is
     * set before the background task starts, so a failed verification still waits a full interval.
     */
    public void timerVerifyToken(HashMap<String, String> paramMap, AccountHistory.CurrentAccountInvalidate invalidate) {
        if (System.currentTimeMillis() - lastVerifyTime > 1800000) {
            lastVerifyTime = System.currentTimeMillis();
            callTvVerifyToken(paramMap, invalidate);
        }
    }

    public void unsubscribe(Topic topic, PassportObserver keeper) {
        passport.unsubscribe(topic, keeper);
    }

    @Deprecated
    public int getUserLevel(Context ctx) {
        return getUserLevel();
    }

    @WorkerThread
    public void logoutNew(HashMap<String, String> paramMap) throws AccountException {
        logoutNew(false, paramMap);
    }

    public void callTvVerifyToken(HashMap<String, String> paramMap, AccountHistory.CurrentAccountInvalidate invalidate) {
        // Returns at once; verification runs on a bolts background thread. The returned Task is
        // not kept, so the caller does not see its outcome.
        Task.callInBackground(() -> verifyTokenInBackground(paramMap , invalidate));
    }

    @WorkerThread
    public void changeToPersonMode() {
        passport.notifyAccountChangeToPerson();
    }

    //切换到青春模式
    @WorkerThread
    public void changeToTeenagerMode() {
        passport.notifyAccountChangeToTeenagerMode();
    }

    @WorkerThread
    public void clearAccountCookie() {
        passport.clearAccountCookie();
    }

    public void clearMemoryAccountCookie() {
        passport.clearMemoryAccountCookie();
    }

    @WorkerThread
    public AccountCookie getAccountCookie() {
        return passport.loadAccountCookie();
    }

    /**
     * Holds only what saveCouponInfo set in this process; null until a VIP combine request
     * succeeds or saveCouponInfo is called.
     */
    public VipUserCombineInfo getCouponInfo() {
        return cachedCouponInfo;
    }

    /**
     * Empty string when no guest name has been saved.
     */
    public String getGuestName() {
        return TVSharedPreferenceHelper.getInstance().optString("guest_name", "");
    }

    public boolean isLogin() {
        return passport.isSignedIn();
    }

    /**
     * Reads storage directly for any mid, bypassing the memory cache and the login checks.
     */
    public AccountInfo loadAccountFromCache(long mid) {
        return accountCache.loadAccountInfo(mid);
    }

    @WorkerThread
    public void logoutTeenagerMode() {
        passport.notifyAccountLogoutTeenagerMode();
    }

    @WorkerThread
    public void notifyLogOffMayChange() {
        passport.notifyLogOffMayChange();
    }

    /**
     * Unlike the other passport calls, BiliPassportException is thrown as it is, not wrapped in
     * AccountException.
     */
    public AuthorizeCode requestForAuthorizeCode(String str, String str2, String str3, String str4, String str5)
            throws BiliPassportException {

        return BiliPassportApi.authorizeByApp(str, str2, str3, str4, str5);
    }

    /**
     * Uses the stored token string; an empty or absent token fails with -101 before any request.
     */
    public AccountInfo requestForMyAccountInfo() throws AccountException {
        return requestForAccountInfoByAccessKey(this.passport.loadAccessTokenString());
    }

    public VipUserCombineInfo requestVipUserCombineInfo() throws AccountException {
        return requestVipUserCombineInfoByAccessKey(this.passport.loadAccessTokenString());
    }

    public void subscribe(PassportObserver keeper, Topic... topics) {
        passport.subscribe(keeper, topics);
    }

    public void subscribeAll(PassportObserver keeper) {
        passport.subscribeAll(keeper);
    }

    public void subscribeBeforeAccountChange(BeforeAccountChangeObserver keeper) {
        passport.subscribeBeforeAccountChange(keeper);
    }

    @WorkerThread
    public void syncAccountCookie(AccountCookie accountCookie) {
        passport.syncAccountCookie(accountCookie);
    }

    public void unsubscribe(PassportObserver keeper, Topic... topics) {
        passport.unsubscribe(keeper, topics);
    }

    public void unsubscribeAll(PassportObserver keeper) {
        passport.unsubscribeAll(keeper);
    }

    public void unsubscribeBeforeAccountChange(BeforeAccountChangeObserver keeper) {
        passport.unsubscribeBeforeAccountChange(keeper);
    }

    /**
     * Postpones the next timerVerifyToken run by a full interval from now.
     */
    public void updateLastVerifyTime() {
        lastVerifyTime = System.currentTimeMillis();
    }

    /**
     * Keyed by mid(), so in home-login or teenager mode the mode's mid selects the stored record.
     */
    private AccountInfo loadAccountInfo() {
        return accountCache.loadAccountInfo(mid());
    }

    private VipUserCombineInfo loadVipUserCombineInfo() {
        return accountCache.loadVipUserCombineInfo(mid());
    }

    /**
     * Delegates verification to AccountHistory, passing the invalidate callback through with the
     * login parameters. Returns null to satisfy the Callable type that Task.callInBackground
     * expects.
     */
    private Void verifyTokenInBackground(HashMap paramMap, AccountHistory.CurrentAccountInvalidate invalidate) throws Exception {
        AccountHistory.get(context)
                .callTvVerifyToken(new LoginParamsInterceptor(paramMap), invalidate);
        return null;
    }

}
