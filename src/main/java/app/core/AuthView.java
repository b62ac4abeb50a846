package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.auth.listener.SdkListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * The manager behind com.ralsadex.auth.util.SdkInitManager, the TV maker's account sign-in SDK (its log tag is
 * "SdkMangerImpl"): it keeps the SDK's state (context, listener, init, the requested scope), runs the init's
 * app-info and key steps, starts the authorization and info requests, and hands every answer to the listener on
 * the main thread.
 *
 * It talks to the maker's account servers and the TV's account app only through the tasks (AppInfoTask,
 * PublicKeyFetcher, AuthCodeTask, AuthTokenTask, the user-info request below): it never signs anyone in by
 * itself. Where the account app is missing, init answers
 * UNSUPPORTED_VERSION; without a signed-in TV account, requests answer LOGOUT or a failure.
 */
public class AuthView {
    private static final String TAG = "SdkMangerImpl";
    private static final String USER_INFO_URL = "https://account.example/auth/oauth2/tv/userInfo";
    /** The stored key is fetched again after ten days, as the app info is. */
    private static final long KEY_MAX_AGE = 864000000L;

    public Context context;
    public SdkListener listener;
    public boolean initialized;
    /** The kind of request under way: "authLogin", "authPhone" or "authInfoAndPhone". */
    public String scope = "authLogin";
    /** The refresh token of the last sign-in, for renewing an expired access token. */
    public String refreshToken;
    /** The app that the last info request was for. */
    private String packageName;
    private String sign;

    /** True from the app info's arrival (the key step) until the init completes or fails. */
    private volatile boolean initializing;
    /** The kinds of request ("authCallback", "infoCallback", "checkCallback") that wait for their answer. */
    private final Set<String> callbacks = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean hasCallback(String name) {
        return callbacks.contains(name);
    }

    /**
     * Whether a request of that kind is being worked on: for "initCallback", the init's loading of the app info and
     * the key; for the others, their request waiting for its answer.
     */
    public boolean isCallbackBusy(String name) {
        if ("initCallback".equals(name)) {
            return initializing && !initialized;
        }
        return callbacks.contains(name);
    }

    public void addCallback(String name) {
        callbacks.add(name);
    }

    /** The init's app info arrived from the server: it is kept for the authorization pages, then the key is loaded. */
    public void setAppInfo(AppInfoBean.AppInfo appInfo) {
        initializing = true;
        if (appInfo != null) {
            // LoadingActivity passes these to the authorization pages as name, logo and the privacy texts.
            AuthUtils.userId = appInfo.appName;
            AuthUtils.accountInfo = appInfo.appLogo;
            AuthUtils.tenantId = appInfo.privacyList;
            AuthUtils.deviceId = appInfo.privacyPreText;
        }
        loadEncryptKey();
    }

    /** The init found the stored app info fresh: it is used as if it had just arrived. */
    public void saveAppInfo(AppInfoBean.AppInfo appInfo) {
        SdkState.appInfo = appInfo;
        setAppInfo(appInfo);
    }

    /**
     * The key that requests are encrypted with: the stored one while it is younger than ten days, otherwise fetched;
     * SdkKeyCallback completes the init either way.
     */
    private void loadEncryptKey() {
        SdkKeyCallback keyCallback = new SdkKeyCallback(this);
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("sdk_info_sp", Context.MODE_PRIVATE);
            String key = sp.getString("key_encrypt_key", "");
            long elapsed = System.currentTimeMillis() - sp.getLong("key_update_time", 0L);
            if (!TextUtils.isEmpty(key) && elapsed >= 0L && elapsed < KEY_MAX_AGE) {
                keyCallback.onSuccess(key);
                return;
            }
        }
        QrWorker.getInstance().handler.post(new PublicKeyFetcher(new EncryptKeyApi(keyCallback)));
    }

    public static void notifyError(AuthView view, int code, String message) {
        view.notifyError(code, message);
    }

    /** The init failed: the listener's onSdkInitError gets the code. */
    public static void handleInitError(AuthView view, final int code, final String message) {
        view.initializing = false;
        final SdkListener l = view.listener;
        DebugLog.logError(TAG, "initSdkError... " + code + " " + message);
        view.toListener(l, to -> to.onSdkInitError(code, message));
    }

    /**
     * An error of the request under way: before the init completed it fails the init (the app info or the key could
     * not be had; the authorization needs a completed init), otherwise it ends the authorization.
     */
    public void notifyError(final int code, final String message) {
        if (!initialized) {
            handleInitError(this, code, message);
            return;
        }
        notifyAuthFailed(code, message);
    }

    /** The authorization failed: the listener's onAuthFailed, with the scope as the request key. */
    private void notifyAuthFailed(final int code, final String message) {
        callbacks.remove("authCallback");
        final SdkListener l = listener;
        final String requestKey = scope;
        toListener(l, to -> to.onAuthFailed(requestKey, code, message));
    }

    /** An error of the authorization's code step (EventForwarder). */
    public void onError(int code, String message) {
        notifyError(code, message);
    }

    /** The authorization succeeded: the listener's onAuthSucceed gets the access token and the account's open id. */
    public void notifyAuthSuccess(final String accessToken, final String openId) {
        callbacks.remove("authCallback");
        final SdkListener l = listener;
        final String requestKey = scope;
        toListener(l, to -> to.onAuthSucceed(requestKey, ErrorCode2.AUTH_SUCCESS.code, accessToken, openId));
    }

    /** The answer of an info request: AUTH_SUCCESS with the account's JSON, or an error code with its message. */
    public void notifyResult(final int code, final String result) {
        callbacks.remove("infoCallback");
        final SdkListener l = listener;
        toListener(l, to -> to.userInfo(code, result));
    }

    /** The answer of the login-and-phone check. */
    public void notifyCheckResult(final int code, final String message) {
        callbacks.remove("checkCallback");
        final SdkListener l = listener;
        toListener(l, to -> to.onCheckResult(code, message));
    }

    /**
     * Starts the authorization of the scope: with an account signed in on the TV, the account app's agreement page
     * (through LoadingActivity); without one, the SDK's web sign-in page. SdkInitManager.onActivityResult takes the
     * page's answer on.
     */
    public void requestAuth() {
        if (!initialized || context == null) {
            notifyAuthFailed(ErrorCode2.AUTH_FAIL.code, ErrorCode2.AUTH_FAIL.message);
            return;
        }
        addCallback("authCallback");
        String webKey = AuthUtils.isLoggedIn() && !TextUtils.isEmpty(AuthUtils.getHuanId()) ? "" : "login";
        AuthUtils.startLoadingActivity(context, webKey, scope);
    }

    /**
     * Asks the account's info (the scope's: profile, phone or both) for the app that packageName and sign name,
     * with the access token of the last sign-in. Before the init completed the answer is AUTH_FAIL; without a
     * signed-in account or a token, LOGOUT.
     */
    public void requestInfo(String appId, String appSecret, String packageName, String sign) {
        addCallback("infoCallback");
        if (!initialized) {
            notifyResult(ErrorCode2.AUTH_FAIL.code, ErrorCode2.AUTH_FAIL.message);
            return;
        }
        if (!AuthUtils.isLoggedIn() || TextUtils.isEmpty(AuthUtils.accessToken)) {
            notifyResult(ErrorCode2.LOGOUT.code, ErrorCode2.LOGOUT.message);
            return;
        }
        this.packageName = packageName;
        this.sign = sign;
        fetchUserInfo(appId, appSecret, true);
    }

    /**
     * The user-info request on the SDK's worker thread; LoginResultHandler takes the answer (and, with canRetry,
     * renews an expired token once).
     */
    public void fetchUserInfo(final String appId, final String appSecret, final boolean canRetry) {
        final LoginResultHandler handler = new LoginResultHandler(this, canRetry, appId, appSecret, refreshToken);
        QrWorker.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                UserInfoResponse response = null;
                try {
                    JSONObject request = new JSONObject();
                    request.put("clientId", appId);
                    request.put("requestId", "SDKAuthRequest");
                    request.put("scope", scope);
                    request.put("packageName", packageName);
                    request.put("sign", sign);
                    String body = AuthUtils.httpsPost(USER_INFO_URL, request.toString(), "getUserInfo");
                    response = new UserInfoParser(null).parseUserInfo(body);
                } catch (Exception e) {
                    DebugLog.logError("UserInfoApi", "getUserInfo Exception: " + e);
                }
                if (response == null) {
                    handler.onError(ErrorCode2.NET_ERROR.code, ErrorCode2.NET_ERROR.message);
                } else if ("SUCCESS".equalsIgnoreCase(response.getStatus()) && response.getData() != null) {
                    handler.onSuccess(response);
                } else {
                    // The server's code goes on: LoginResultHandler renews the token on EC102412004.
                    handler.onError(ErrorCode2.AUTH_FAIL.code, response.getRespCode());
                }
            }
        });
    }

    /** Ends the SDK: pending requests are dropped and the listener hears onSdkReleased once. */
    public void release() {
        callbacks.clear();
        initialized = false;
        initializing = false;
        final SdkListener l = listener;
        listener = null;
        context = null;
        toListener(l, to -> to.onSdkReleased());
    }

    /** Hands a call to the listener taken at the call's time, on the main thread; none without a listener. */
    private void toListener(final SdkListener l, final Consumer<SdkListener> call) {
        if (l != null) {
            mainHandler.post(() -> call.accept(l));
        }
    }
}
