/*
 * Declares an abstract Context wrapper for subclasses to implement over the wrapped context,
 * adding activity-facing operations: registering lifecycle callbacks, starting intents with a
 * request code, receiving results, opening URIs, exposing a session and reporting whether it is
 * active. It also defines a callbacks interface and an implementation whose methods do nothing, so
 * a listener can override only the events it needs.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public abstract class ActivityContextWrapper extends ContextWrapper {
   /**
    * The given context becomes the base that ContextWrapper forwards its calls to.
    */
   public ActivityContextWrapper(Context context) {
      super(context);
   }

   public abstract void addCallbacks(ActivityCallbacks callbacks);

   public abstract Object getSession();

   public abstract Uri getUri();

   public abstract boolean isActive();

   public abstract void onResult(int resultCode, Intent data);

   public abstract void openUri(Uri uri, boolean flag);

   public abstract void removeCallbacks(ActivityCallbacks callbacks);

   public abstract void startIntent(Intent intent, int requestCode);

   /**
    * All eight methods have empty bodies; extend it and override only the events of interest.
    */
   public static class EmptyActivityCallbacks implements ActivityCallbacks {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivitySaveState(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      }
   }

   public interface ActivityCallbacks extends ActivityLifecycleListener {
   }
}
