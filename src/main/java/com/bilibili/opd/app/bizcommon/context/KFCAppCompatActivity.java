/*
 * Base activity that passes its lifecycle events to a StartInterceptor and to registered
 * ActivityLifecycleListener objects, sends window focus changes to focus listeners, and lets an
 * optional EventDelegate consume input before normal dispatch. Activity starts go through the
 * StartInterceptor first: the intent is tagged under "_from" with the caller's URI, can be
 * consumed or swapped for another intent, and is then flagged so it is intercepted only once. The
 * caller's URI comes from the launching intent's data or, failing that, from this class's manifest
 * entry, and results from the manifest are cached per class name.
 */
package com.bilibili.opd.app.bizcommon.context;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.ActivityLifecycleListener;
import app.core.EventDelegate;
import app.core.StartInterceptor;
import app.core.WindowFocusListener;

import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.ui.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class KFCAppCompatActivity extends BaseAppCompatActivity {

  /**
   * Set true in onStop and back to false in onStart.
   */
  private boolean stopped = false;

  /**
   * Guards both the swap of lifecycleCallbacks and every iteration over it.
   */
  private final Object callbackLock = new Object();
  /**
   * Copy-on-write list: add and remove build a new list and swap the reference. A callback that
   * registers or unregisters during dispatch (the lock is reentrant) changes only the new list, so
   * the loop in progress keeps iterating the old one without a concurrent-modification failure.
   */
  private List<ActivityLifecycleListener> lifecycleCallbacks = new ArrayList<>();
  /**
   * Unlike lifecycleCallbacks, this list is appended to and iterated in place without the lock.
   */
  private List<WindowFocusListener> windowFocusListeners = new ArrayList<>();
  /**
   * When null, every input event goes straight to the normal activity dispatch.
   */
  private EventDelegate eventDelegate;

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }

  public void setEventDelegate(EventDelegate delegate) {
    eventDelegate = delegate;
  }

  private static void onDelayedTask() {
  }

  /**
   * onResume, onPause, onDestroy and both start methods use the result without a null check, so it
   * has to be non-null there; only onCreate tolerates null.
   */
  public abstract StartInterceptor getStartInterceptor();

  @Override
  protected void onResume() {
    // super runs first, then the interceptor, then the listeners in registration order; the other
    // lifecycle hooks follow the same order.
    super.onResume();
    StartInterceptor startInterceptor = getStartInterceptor();
    startInterceptor.onResume(this);

    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityResumed(this);
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    stopped = false;

    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityStarted(this);
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    stopped = true;

    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityStopped(this);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    StartInterceptor startInterceptor = getStartInterceptor();
    startInterceptor.onDestroy(this);
    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityDestroyed(this);
      }
    }

    HandlerThreads.postDelayed(
        0,
        () -> {
          onDelayedTask();
        },
        500L);
  }

  @Override
  protected void onPause() {
    super.onPause();
    StartInterceptor startInterceptor = getStartInterceptor();
    startInterceptor.onPause(this);

    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityPaused(this);
      }
    }
  }

  public void addWindowFocusListener(WindowFocusListener listener) {
    if (windowFocusListeners != null) {
      windowFocusListeners.add(listener);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Listeners are told before the framework handles the focus change.
    if (windowFocusListeners != null) {
      for (WindowFocusListener listener : windowFocusListeners) {
        listener.onWindowFocusChanged(hasFocus);
      }
    }
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StartInterceptor startInterceptor = getStartInterceptor();
    if (startInterceptor != null) {
      startInterceptor.onCreate(this);
    }
    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityCreated(this, savedInstanceState);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {

    super.onActivityResult(requestCode, resultCode, intent);
    synchronized (callbackLock) {
      for (ActivityLifecycleListener callback : lifecycleCallbacks) {
        callback.onActivityResult(this, requestCode, resultCode, intent);
      }
    }
  }

  /**
   * Null and already-registered callbacks, compared with equals, are ignored, so registering twice
   * still gives a single notification per event.
   */
  public void addLifecycleCallback(ActivityLifecycleListener callback) {
    if (callback == null) {
      return;
    }

    synchronized (callbackLock) {
      List<ActivityLifecycleListener> callbacks = new ArrayList<>(lifecycleCallbacks);
      if (callbacks.contains(callback)) {
        return;
      }

      callbacks.add(callback);
      lifecycleCallbacks = callbacks;
    }
  }

  /**
   * Removes only the first equal entry; an unregistered callback leaves the list unchanged.
   */
  public void removeLifecycleCallback(ActivityLifecycleListener callback) {
    if (callback == null) {
      return;
    }

    synchronized (callbackLock) {
      List<ActivityLifecycleListener> callbacks = new ArrayList<>(lifecycleCallbacks);
      if (!callbacks.contains(callback)) {
        return;
      }

      callbacks.remove(callback);
      lifecycleCallbacks = callbacks;
    }
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // The flag stops the interceptor from running again for an intent that already went through
    // this step, whichever start method it comes back through.
    if (!intent.getBooleanExtra("flag_activitystart_intercepted", false)) {
      String uri = resolveActivityUri(this, getClass().getName());
      intent.putExtra("_from", uri);
      // A true result means the interceptor handled the start itself, and nothing is launched
      // here.
      if (getStartInterceptor().interceptStartActivity(intent, requestCode, this)) {
        return;
      }

      // The interceptor can supply a replacement intent under this extra. The replacement is the
      // one flagged and launched, and the "_from" extra written above stays on the original
      // intent.
      Intent outerIntent = intent.getParcelableExtra("outer_intercept_intent");
      if (outerIntent != null) {
        intent = outerIntent;
      }
      intent.putExtra("flag_activitystart_intercepted", true);
    }
    try {
      super.startActivityForResult(intent, requestCode);
    } catch (Exception e) {
      if ((e instanceof ActivityNotFoundException)) {
        if (intent.getStringExtra("_mmessage_appPackage") != null) {
          throw new ActivityNotFoundException();
        }
      }
      String action = intent.getAction();
      if ((action != null) && (action.equals("android.intent.action.CALL_BUTTON"))) {
        e.printStackTrace();
        return;
      }

      throw e;
    }
  }

  @Override
  public void startActivityFromFragment(
      Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
    // Same interception and failure handling as startActivityForResult, applied to starts made on
    // behalf of a fragment.
    if (!intent.getBooleanExtra("flag_activitystart_intercepted", false)) {
      String uri = resolveActivityUri(this, getClass().getName());
      intent.putExtra("_from", uri);
      if (getStartInterceptor().interceptStartActivity(intent, requestCode, this)) {
        return;
      }

      Intent outerIntent = intent.getParcelableExtra("outer_intercept_intent");
      if (outerIntent != null) {
        intent = outerIntent;
      }
      intent.putExtra("flag_activitystart_intercepted", true);
    }

    try {
      super.startActivityFromFragment(fragment, intent, requestCode, options);
    } catch (Exception e) {
      if ((e instanceof ActivityNotFoundException)) {
        if (intent.getStringExtra("_mmessage_appPackage") != null) {
          throw new ActivityNotFoundException();
        }
      }
      String action = intent.getAction();
      if ((action != null) && (action.equals("android.intent.action.CALL_BUTTON"))) {
        e.printStackTrace();
        return;
      }

      throw e;
    }
  }

  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent ev) {
    // A delegate that returns true consumes the event, and super never sees it; the same rule
    // holds for each dispatch override below.
    if (eventDelegate != null && eventDelegate.dispatchGenericMotionEvent(ev)) {
      return true;
    }

    return super.dispatchGenericMotionEvent(ev);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (eventDelegate != null && eventDelegate.dispatchKeyEvent(event)) {
      return true;
    }

    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchKeyShortcutEvent(KeyEvent event) {
    if (eventDelegate != null && eventDelegate.dispatchKeyShortcutEvent(event)) {
      return true;
    }

    return super.dispatchKeyShortcutEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (eventDelegate != null && eventDelegate.dispatchTouchEvent(ev)) {
      return true;
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean dispatchTrackballEvent(MotionEvent ev) {
    if (eventDelegate != null && eventDelegate.dispatchTrackballEvent(ev)) {
      return true;
    }

    return super.dispatchTrackballEvent(ev);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (eventDelegate != null && eventDelegate.onKeyDown(keyCode, event)) {
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  private static final HashMap<String, String> uriSchemeCache = new HashMap<>();

  /**
   * Returns "" for a null activity. The launching intent's data string takes priority over the
   * cache and is never cached. Only after both checks is the manifest parsed.
   */
  protected static String resolveActivityUri(Activity act, String className) {
    if (act == null) {
      return "";
    }
    if (act.getIntent() != null && act.getIntent().getDataString() != null) {
      return act.getIntent().getDataString();
    }
    String uriPrefix = uriSchemeCache.get(className);
    if (uriPrefix != null) {
      return uriPrefix;
    }
    XmlResourceParser xml = null;
    try {
      // Opens this package's compiled AndroidManifest.xml from its own assets through a package
      // context.
      Context context = act.createPackageContext(act.getPackageName(), 0);
      AssetManager ass = context.getAssets();
      xml = ass.openXmlResourceParser("AndroidManifest.xml");

      int eventType = xml.getEventType();
      // nowInActivity is true while inside an intent-filter, and nowActivityName holds the name of
      // the enclosing activity tag.
      boolean nowInActivity = false;
      String nowActivityName = null;
      parse:
      while (eventType != XmlResourceParser.END_DOCUMENT) {
        String tagName;

        switch (eventType) {
          case XmlResourceParser.START_TAG:
            if (nowInActivity && className.equals(nowActivityName)) {
              if (xml.getName().equals("data")) {
                String scheme =
                    xml.getAttributeValue("http://schemas.android.com/apk/res/android", "scheme");
                String host =
                    xml.getAttributeValue("http://schemas.android.com/apk/res/android", "host");
                // http/https schemes are skipped
                if (scheme != null && host != null && !scheme.startsWith("http")) {
                  uriPrefix = scheme + "://" + host;
                  break parse;
                }
              }
            }

            tagName = xml.getName();
            if (tagName.equals("activity")) {
              nowActivityName =
                  xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
              // For example, ".MainActivity" in package "a.b" becomes "a.b.MainActivity", so it
              // can match getClass().getName().
              if (nowActivityName != null && nowActivityName.startsWith(".")) {
                // resolve relative classname
                nowActivityName = act.getPackageName() + nowActivityName;
              }
            }
            if (tagName.equals("intent-filter")) {
              nowInActivity = true;
            }
            break;
          case XmlResourceParser.END_TAG:
            tagName = xml.getName();
            if (tagName.equals("activity")) {
              nowActivityName = null;
            }
            if (tagName.equals("intent-filter")) {
              nowInActivity = false;
            }
            break;
        }

        eventType = xml.nextToken();
      }
    } catch (Exception e) {
      uriPrefix = null;
    } finally {
      if (xml != null) {
        xml.close();
      }
    }

    if (uriPrefix == null) {
      uriPrefix = "class://" + className;
    }
    uriSchemeCache.put(className, uriPrefix);

    return uriPrefix;
  }
}
