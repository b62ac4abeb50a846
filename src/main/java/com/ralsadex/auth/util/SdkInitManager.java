/*
 * A singleton front end that checks each call and forwards it to one shared AuthView, which holds
 * the listener, context, current scope and callback bookkeeping. Callers register a SdkListener
 * and call init with credentials, then start info or auth requests. Each request method sets
 * AuthView.scope and skips the call if the matching callback key is already registered or busy;
 * otherwise it delegates. Network work is posted to QrWorker's handler as task, parser and
 * callback chains, and LoadingActivity results arrive through onActivityResult. releaseSdk tears
 * down the AuthView and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.ralsadex.auth.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.StringIds4;
import app.core.DefaultStrings;
import app.core.AuthCodeTask;
import app.core.AppInfoBean;
import app.core.AuthCodeParser;
import app.core.AppInfoCallback;
import app.core.AppInfoParser;
import app.core.AppInfoTask;
import app.core.AuthView;
import app.core.CheckPhoneCallback;
import app.core.CheckPhoneParser;
import app.core.CheckPhoneTask;
import app.core.ErrorCode2;
import app.core.EventForwarder;
import app.core.QrWorker;
import app.core.SdkState;
import app.core.AuthUtils;
import app.core.DebugLog;

import com.ralsadex.auth.listener.SdkListener;

public class SdkInitManager {

  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed instance
   * to other threads.
   */
  public volatile static SdkInitManager INSTANCE;

  /**
   * releaseSdk sets this to null; the methods below check for that, so calls on an old, released
   * instance do nothing.
   */
  public AuthView sdkManger;

  public SdkInitManager() {
    if (sdkManger == null) {
      sdkManger = new AuthView();
    }
  }

  public static SdkInitManager getInstance() {
    if (INSTANCE == null) {
      synchronized (SdkInitManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new SdkInitManager();
        }
      }
    }

    return INSTANCE;
  }

  /**
   * 检测登录态和手机号是否一致
   */
  public void checkLoginAndPhone() {
    if (null == sdkManger) {
      return;
    }
    final AuthView manager = this.sdkManger;
    // Skips silently when checkCallback is already registered or busy; the listener is not
    // notified in that case.
    if (manager.hasCallback("checkCallback") || manager.isCallbackBusy("checkCallback")) {
      return;
    }
    // The check runs only when the user is logged in with a non-empty huan id; otherwise the
    // listener, if any, gets LOGOUT.
    if (AuthUtils.isLoggedIn() && !TextUtils.isEmpty(AuthUtils.getHuanId())) {
      CheckPhoneParser parser = new CheckPhoneParser(new CheckPhoneCallback(manager));
      // The check is posted to QrWorker's handler, with CheckPhoneCallback holding the AuthView it
      // reports through.
      QrWorker.getInstance().handler.post(new CheckPhoneTask(parser));
      return;
    }

    if (manager.listener != null) {
      manager.listener.onCheckResult(ErrorCode2.LOGOUT.code, ErrorCode2.LOGOUT.message);
    }

    DebugLog.logError("SdkMangerImpl", "log out...");
  }

  /**
   * 获取登录和手机号相关信息
   */
  public void getInfoAndPhone(String packageName, String sign) {

    if (null == sdkManger) {
      return;
    }
    // scope is assigned before the busy check, so it is overwritten even when the request is then
    // skipped.
    sdkManger.scope = "authInfoAndPhone";
    if (sdkManger.hasCallback("infoCallback") || sdkManger
        .isCallbackBusy("infoCallback")) {
      return;
    }

    // Uses the appId and appSecret that a successful init stored in AuthUtils.
    sdkManger.requestInfo(AuthUtils.appId, AuthUtils.appSecret, packageName, sign);
  }

  /**
   * 只获取登录相关信息
   */
  public void getLoginInfo(String packageName, String sign) {
    if (null == sdkManger) {
      return;
    }
    // Same flow as getInfoAndPhone with scope authLogin; the three getters share the infoCallback
    // key, so while it is registered or busy all three are skipped.
    sdkManger.scope = "authLogin";
    if (sdkManger.hasCallback("infoCallback") || sdkManger
        .isCallbackBusy("infoCallback")) {
      return;
    }

    sdkManger.requestInfo(AuthUtils.appId, AuthUtils.appSecret, packageName, sign);
  }

  //获取手机号信息
  public void getPhoneInfo(String packageName, String sign) {
    if (null == sdkManger) {
      return;
    }
    // Scope authPhone; otherwise identical to the two getters above.
    sdkManger.scope = "authPhone";
    if (sdkManger.hasCallback("infoCallback") || sdkManger
        .isCallbackBusy("infoCallback")) {
      return;
    }

    sdkManger.requestInfo(AuthUtils.appId, AuthUtils.appSecret, packageName, sign);
  }

  @Deprecated
  public void getSupportClientAuthType() {
    if (null == sdkManger) {
      return;
    }
    final AuthView manager = this.sdkManger;
    // Makes no request: it reports the fixed supportAuthType string with AUTH_SUCCESS, and only
    // when no supportTypeCallback is registered and a listener exists.
    if (!manager.hasCallback("supportTypeCallback") && manager.listener != null) {
      manager.listener
          .supportClientAuthType(ErrorCode2.AUTH_SUCCESS.code, manager.context.getResources()
              .getString(StringIds4.tcl_auth_opensdk_supportAuthType));

    }
  }

  /**
   * 初始化SDK
   */
  public void init(Context context, String appId, String appSecret, String sessionId) {
    try {
      // A null context or an empty appId, appSecret or sessionId throws; the catch rethrows it
      // unchanged, so the caller receives a checked Exception even though none is declared.
      if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)
          || TextUtils
          .isEmpty(sessionId)) {
        throw new Exception("init error, mContext or sdkListener is null !");
      } else {
        AuthView manager = this.sdkManger;
        if (manager != null) {
          // ALREADY_INIT is reported only when a listener is registered; without one, an
          // initialized SDK runs through the init steps again.
          if (manager.initialized && manager.listener != null) {
                  manager.listener.onSdkInitError(ErrorCode2.ALREADY_INIT.code, ErrorCode2.ALREADY_INIT.message);
          } else {
            manager.context = context;
            // The resolver is set once from the application context and kept across later inits.
            if (AuthUtils.resolver == null) {
              AuthUtils.resolver = context.getApplicationContext().getContentResolver();
            }

            // Credentials are stored only when both the version check and the provider check pass;
            // otherwise a registered listener gets UNSUPPORTED_VERSION.
            if (SdkState.isVersionSupported(manager.context)
                && AuthUtils.isProviderExist()) {
              DebugLog.loadDebugFlag();
              AuthUtils.appId = appId;
              AuthUtils.appSecret = appSecret;
              AuthUtils.sessionId = sessionId;
              // When initCallback is busy, credentials are still stored but app info is neither
              // loaded nor saved.
              if (!manager.isCallbackBusy("initCallback")) {
                boolean needUpdate = false;
                if (manager.context == null) {
                  needUpdate = true;
                } else {
                  long updateTime
                      = manager.context.getSharedPreferences("sdk_info_sp", 0).getLong("key_update_app_info_time", 0L);
                  // elapsed is in milliseconds. 864000000 is 10 days (10 × 86400000), so a save 11
                  // days ago gives 950400000 and forces a refresh. A negative value means the
                  // clock moved back.
                  long elapsed = System.currentTimeMillis() - updateTime;
                  AppInfoBean.AppInfo appInfo = SdkState.getAppInfo(manager.context);
                  DebugLog.logInfo("SdkUtil",
                      new StringBuilder()
                          .append("sdk updateAppInfoTime: ")
                          .append(updateTime)
                          .append(", reduce: ")
                          .append(elapsed)
                          .append(", appInfo: ")
                          .append(appInfo)
                          .toString());

                  // 从未更新、时间异常、超过 10 天或缓存信息不完整时需要重新拉取
                  if (updateTime == 0L
                      || elapsed < 0L
                      || elapsed >= 864000000L
                      || appInfo == null || TextUtils.isEmpty(appInfo.appName) || TextUtils
                      .isEmpty(appInfo.appLogo)) {
                    needUpdate = true;
                  }
                }

                DebugLog.logInfo("SdkMangerImpl", "isNeedUpdateAppInfo..." + needUpdate);
                // With a fresh cache, the stored app info goes straight to saveAppInfo without a
                // network call. With a stale one, AppInfoTask loads it on QrWorker, and
                // AppInfoCallback holds the AuthView.
                if (!needUpdate) {
                  manager
                      .saveAppInfo(SdkState.getAppInfo(manager.context));
                } else {
                  AppInfoParser parser = new AppInfoParser(new AppInfoCallback(manager));
                  QrWorker.getInstance().handler.post(new AppInfoTask(parser));
                }
              }
            } else if (manager.listener != null) {
              manager.listener
                  .onSdkInitError(ErrorCode2.UNSUPPORTED_VERSION.code, ErrorCode2.UNSUPPORTED_VERSION.message);
            }
          }

        }
      }
    } catch (Throwable throwable) {
      // sneakyThrow never returns; writing throw here only lets the method end without a return
      // path.
      throw sneakyThrow(throwable);
    }

  }

  /**
   * SDK 是否已初始化完成
   */
  public boolean isSdkInitCompleted() {
    if (null != sdkManger) {
      // After releaseSdk this instance has no AuthView and reports false.
      return sdkManger.initialized;
    }
    return false;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (null == sdkManger) {
      return;
    }
    AuthView manager = this.sdkManger;
    // Handles only request codes 1000 (agreement page) and 1001 (WebActivity) from
    // LoadingActivity; other codes are ignored.
    if (manager != null && (1000 == requestCode || 1001 == requestCode)) {
      // -1 is Activity.RESULT_OK; any other result code, or a null data intent, reports AUTH_FAIL.
      if (resultCode == -1 && data != null) {
        if (1001 == requestCode && !TextUtils.isEmpty(data.getStringExtra("login_account"))
            && !TextUtils.isEmpty(data.getStringExtra("login_status"))) {
          // Only on a 1001 result carrying both login extras is the returned account stored in
          // DefaultStrings.EMPTY.
          DefaultStrings.EMPTY = data.getStringExtra("login_account");
        }

        // With no listener, the result is only logged and then dropped.
        if (manager.listener == null) {
          DebugLog.logError("SdkMangerImpl", "mSdkListener = null");
        } else if (TextUtils.isEmpty(AuthUtils.getHuanId())) {
          DebugLog.logError("SdkMangerImpl", "log out...");
          manager.notifyError(ErrorCode2.LOGOUT.code, ErrorCode2.LOGOUT.message);
        } else {
          // Any auth_code other than AUTH_SUCCESS is reported as AUTH_REFUSE, including a missing
          // one that falls back to AUTH_FAIL.
          int authCode = data.getIntExtra("auth_code", ErrorCode2.AUTH_FAIL.code);
          String authScope = data.getStringExtra("auth_scope");

          // The scope returned with the result overrides whatever the request methods set; an
          // empty scope falls back to authLogin.
          manager.scope = TextUtils.isEmpty(authScope) ? "authLogin" : authScope;
          if (ErrorCode2.AUTH_SUCCESS.code != authCode) {
            manager.notifyError(ErrorCode2.AUTH_REFUSE.code, ErrorCode2.AUTH_REFUSE.message);
          } else {
            // On success, the auth code fetch for that scope is posted to QrWorker, with an
            // EventForwarder wrapping the AuthView.
            QrWorker.getInstance().handler
                .post(new AuthCodeTask(new AuthCodeParser(new EventForwarder(manager)),
                    manager.scope));
          }
        }
      } else {
        manager.notifyError(ErrorCode2.AUTH_FAIL.code, ErrorCode2.AUTH_FAIL.message);
      }
    }

  }

  /**
   * 注册listener
   */
  public void registerSdkListener(SdkListener sdkListener) {
    if (null == sdkManger) {
      return;
    }

    // Replaces any earlier listener. Register before init so that init errors reach it, since init
    // only notifies a non-null listener.
    this.sdkManger.listener = sdkListener;
  }

  /**
   * 释放SDK资源
   */
  public void releaseSdk() {

    if (null != sdkManger) {
      // Clearing INSTANCE makes the next getInstance build a new manager and AuthView; callers
      // still holding this instance find sdkManger null and get no-ops.
      sdkManger.release();
      sdkManger = null;
    }
    INSTANCE = null;
  }

  /**
   * 获取授权及手机号
   */
  public void requestInfoAndPhone() {
    if (null == sdkManger) {
      return;
    }
    sdkManger.scope = "authInfoAndPhone";
    // Auth requests share the authCallback key, which is separate from infoCallback, so info and
    // auth requests do not block each other here.
    if (sdkManger.hasCallback("authCallback") || sdkManger
        .isCallbackBusy("authCallback")) {
      return;
    }

    sdkManger.requestAuth();
  }

  /**
   * 只获取登录相关信息
   */
  public void requestLogin() {
    if (null == sdkManger) {
      return;
    }
    // Scope authLogin; same guard as requestInfoAndPhone.
    sdkManger.scope = "authLogin";
    if (sdkManger.hasCallback("authCallback") || sdkManger
        .isCallbackBusy("authCallback")) {
      return;
    }

    sdkManger.requestAuth();
  }

  //获取手机号信息
  public void requestPhone() {
    if (null == sdkManger) {
      return;
    }
    // Scope authPhone; same guard as the two methods above.
    sdkManger.scope = "authPhone";
    if (sdkManger.hasCallback("authCallback") || sdkManger
        .isCallbackBusy("authCallback")) {
      return;
    }

    sdkManger.requestAuth();
  }

  // 原样抛出异常，无需在方法签名中声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // T is inferred as RuntimeException and the cast is erased at run time, so any throwable,
    // checked or not, passes through without wrapping.
    throw (T) throwable;
  }
}
