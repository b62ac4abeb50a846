/*
 * Adapts an ActivityHolder and a Navigator to JsBridgeCallHandlerAbility.HostCallback. URL opens
 * go to the navigator's result listener, login requests open a login dialog route for a result,
 * and the type value comes from a router action. release() clears the host and listener, after
 * which openUrl and requestLogin do nothing and isReleased reports true. The ConfigProvider is
 * kept across release and returned by getBridgeHelper.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.router.Router;

public final class LoginHostDelegate implements JsBridgeCallHandlerAbility.HostCallback {
   private final ConfigProvider navigator;
   @Nullable
   private ActivityHolder hostRef;
   @Nullable
   private Navigator listener;
   private final Object tag;

   public LoginHostDelegate(@NonNull ActivityHolder hostRef, Object tag, ConfigProvider navigator, @NonNull Navigator listener) {
      this.navigator = navigator;
      this.hostRef = hostRef;
      this.listener = listener;
      this.tag = tag;
   }

   @Override
   public void openUrl(Uri uri, boolean flag) {
      // Reads the field once into a local, so the null check and the call see the same reference.
      Navigator current = this.listener;
      if (current != null) {
         current.getResultListener().onResult(uri, flag);
      }

   }

   @Override
   public void requestLogin(int requestCode, @Nullable String first, @Nullable String second, @Nullable String third) {
      ActivityHolder host = this.hostRef;
      if (host != null && host.getActivity() != null) {
         // The route opens for a result with requestCode, so the outcome comes back to the host
         // activity under that code. Nothing opens when the host is gone or has no activity.
         Router.global().with(host.getActivity()).forResult(requestCode).open("yst://com.galrator.tv.yst/login_dialog");
      }

   }

   @Override
   @Nullable
   public Context getHostContext() {
      ActivityHolder host = this.hostRef;
      if (host == null) {
         return null;
      } else {
         return host.getActivity();
      }
   }

   @Override
   public void release() {
      this.listener = null;
      this.hostRef = null;
   }

   @Override
   public int getType() {
      // The router result is cast to Integer and unboxed, so the action must return an Integer.
      // After release the context passed here is null.
      return (Integer) Router.global().with(getHostContext()).call("action://main/theme/get-h5compat-theme");
   }

   @Override
   public ConfigProvider getBridgeHelper() {
      return this.navigator;
   }

   @Override
   public boolean isReleased() {
      ActivityHolder host = this.hostRef;
      boolean invalid;
      // Reports released when there is no host, no activity, a finishing activity, or a cleared
      // listener. It reports not released only when a live activity and a listener are both
      // present.
      if (host != null && host.getActivity() != null) {
         if (host.getActivity().isFinishing() || this.listener == null) {
            invalid = true;
            return invalid;
         }
      } else {
         invalid = true;
         return invalid;
      }

      invalid = false;
      return invalid;
   }

   public interface UriResultListener {
      void onResult(Uri uri, boolean flag);
   }
}
