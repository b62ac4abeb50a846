/*
 * Declares the Activity callbacks that an implementer receives forwarded from its host: lifecycle
 * steps, configuration and window changes, key and touch input, new intents and activity results.
 * The input and back-press methods return a boolean to the caller. beforeActivityFinish runs ahead
 * of the host finishing.
 */
package tv.danmaku.videoplayer.basic.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IActivityMonitor {
    void onWindowFocusChanged(boolean hasFocus);

    void onActivityCreate(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityStart();

    void onActivityStop();

    void onActivitySaveInstanceState(Bundle state);

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();

    void onMultiWindowModeChanged(boolean isInMultiWindowMode);

    boolean onBackPressed();

    boolean onTouchEvent(MotionEvent ev);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void beforeActivityFinish();
}
