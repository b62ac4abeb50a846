/*
 * Relays host activity lifecycle events to a JsBridge delegate and logs each one. On resume and
 * pause it also runs a script in the web bridge that calls the page's appear or disappear hook.
 * Activity results go to the delegate and reach the logger only when the delegate does not consume
 * them. On destroy the observer detaches itself from whichever callback list holds it. No callback
 * reads its activity argument.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.opd.app.bizcommon.context.KFCAppCompatActivity;

public class ActivityLifecycleObserver implements ActivityContextWrapper.ActivityCallbacks {
  private JsBridge lifecycleDelegate;
  private EventLogger logger;
  private BaseActivityPresenter activityStack;
  private BridgeMessage webBridge;

  ActivityLifecycleObserver(
      @NonNull JsBridge jsBridge,
      @NonNull EventLogger logger,
      @NonNull BaseActivityPresenter activityStack,
      @NonNull BridgeMessage webBridge) {
    this.lifecycleDelegate = jsBridge;
    this.logger = logger;
    this.activityStack = activityStack;
    this.webBridge = webBridge;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    lifecycleDelegate.onStop();
    logger.log("onStop");
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    AppCompatActivity origin = activityStack.getHostActivity();
    // isInstance is false for a null host, so a missing host activity falls through to removal
    // from the presenter.
    if (KFCAppCompatActivity.class.isInstance(origin)) {
      ((KFCAppCompatActivity) origin).removeLifecycleCallback(this);
    } else {
      activityStack.removeLifecycleCallback(this);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    lifecycleDelegate.onResume();
    logger.log("onResume");
    // The script checks that the hook exists before calling it, so a page without it runs nothing.
    webBridge.evaluateScript("if(window.onWebviewAppear){window.onWebviewAppear()}");
  }

  @Override
  public void onActivityPaused(Activity activity) {
    lifecycleDelegate.onPause();
    logger.log("onPause");
    webBridge.evaluateScript("if(window.onWebviewDisappear){window.onWebviewDisappear()}");
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    lifecycleDelegate.onStart();
    logger.log("onStart");
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // the js bridge gets the result first
    if (lifecycleDelegate.onActivityResult(requestCode, resultCode, data)) {
      return;
    }
    logger.dispatchActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onActivitySaveState(Activity activity, Bundle outState) {}
}
