/*
 * Listener for one activity's lifecycle steps, saved state and activity results. Each method
 * receives the activity concerned, and the creation and save-state callbacks also receive its
 * bundle.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifecycleListener {

  void onActivityStarted(Activity activity);

  void onActivityCreated(Activity activity, Bundle bundle);

  void onActivitySaveState(Activity activity, Bundle bundle);

  void onActivityResumed(Activity activity);

  void onActivityPaused(Activity activity);

  void onActivityStopped(Activity activity);

  void onActivityDestroyed(Activity activity);

  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
