/*
 * Hosts the loading screen for an authorization round trip. When a web_key extra is present,
 * onCreate forwards straight to WebActivity with request 1001. Otherwise it shows a loading dialog
 * and posts LoadingActivityRunner after one second, while startAgreementAuth opens the user-center
 * agreement page with request 1000. Results come back through onActivityResult, which shows the
 * dialog again and schedules an ActivityResultTask one second later. That task passes the result
 * to SdkInitManager and finishes the activity. The shared handler holds these delayed posts, and
 * onDestroy clears them.
 */
package com.ralsadex.auth.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.core.LoadingActivityRunner;
import app.core.LayoutIds4;
import app.core.AuthUtils;
import app.core.LoadingDialog;

import com.bilibili.lib.tribe.core.internal.Hooks;
import com.ralsadex.auth.view.activity.WebActivity;

public class LoadingActivity extends Activity {

  public Handler handler;
  public LoadingDialog loadingDialog;
  /**
   * Defaults to authLogin; onCreate replaces it with the request_key extra when present, and it is
   * passed on to whichever page is launched.
   */
  public String requestKey = "authLogin";
  public String webKey = "";

  // 通过用户中心的协议授权页面发起授权
  public static void startAgreementAuth(LoadingActivity activity) {
    // setPackage pins the intent to the user-center package, and the extras reuse AuthUtils fields
    // under the keys that page reads.
    Intent intent = new Intent();
    intent.setAction("com.ralsadex.usercenter.app.agreementAuth");
    intent.setPackage("com.ralsadex.usercenter");
    intent.putExtra("name", AuthUtils.userId);
    intent.putExtra("logo", AuthUtils.accountInfo);
    intent.putExtra("third_privacy_list", AuthUtils.tenantId);
    intent.putExtra("third_privacy_pre_text", AuthUtils.deviceId);
    intent.putExtra("request_key", activity.requestKey);

    // 1000 is one of the two request codes SdkInitManager.onActivityResult handles; it ignores
    // other codes.
    activity.startActivityForResult(intent, 1000);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Created lazily because the web_key path in onCreate never builds the dialog.
    if (this.loadingDialog == null) {
      this.loadingDialog = new LoadingDialog(this);
    }

    this.loadingDialog.show();
    // The result is delivered after a one-second delay while the dialog shows; ResultDelivery
    // later cancels the dialog and finishes the activity.
    this.handler.postDelayed(new ActivityResultTask(this, requestCode, resultCode, data), 1000L);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutIds4.tcl_auth_opensdk_activity_loading);
    // webKey can be null when the extra is missing; TextUtils.isEmpty below treats null and empty
    // alike.
    this.webKey = this.getIntent() != null ? this.getIntent().getStringExtra("web_key") : "";
    // Falls back to authLogin when there is no intent or no request_key extra.
    this.requestKey = this.getIntent() != null && this.getIntent().getStringExtra("request_key") != null ? this.getIntent().getStringExtra("request_key") : "authLogin";
    // Built in onCreate on the main thread, so posted tasks run on the main looper.
    this.handler = new Handler();
    //web_key 有值时直接启动 WebActivity，不需要显示加载弹窗
    if (!TextUtils.isEmpty(this.webKey)) {
      Intent intent = new Intent(this, WebActivity.class);
      intent.putExtra("web_key", this.webKey);
      intent.putExtra("request_key", this.requestKey);
      intent.putExtra("name", AuthUtils.userId);
      intent.putExtra("logo", AuthUtils.accountInfo);
      intent.putExtra("third_privacy_list", AuthUtils.tenantId);
      intent.putExtra("third_privacy_pre_text", AuthUtils.deviceId);
      // 1001 marks the WebActivity route; SdkInitManager reads login_account only from results
      // with this code.
      this.startActivityForResult(intent, 1001);
    } else {
      //否则显示加载弹窗并延迟执行
      if (this.loadingDialog == null) {
        this.loadingDialog = new LoadingDialog(this);
      }
      this.loadingDialog.show();

      this.handler.postDelayed(new LoadingActivityRunner(this), 1000L);

    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The dialog is cancelled and cleared only if it is currently showing.
    if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
      this.loadingDialog.cancel();
      this.loadingDialog = null;
    }

    if (this.handler != null) {
      // A null token removes every pending callback and message, so delayed runner and result
      // tasks do not run after destruction.
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (this.loadingDialog != null) {
      // Hides the dialog whenever the activity leaves the foreground, such as while a launched
      // page is on top; onActivityResult shows it again.
      this.loadingDialog.cancel();
    }
  }

  @Override
  protected void attachBaseContext(Context context) {
    // Passes the base context through Hooks.hookAttachContext before the framework attaches it.
    super.attachBaseContext(Hooks.hookAttachContext(this, context));
  }
}
