/*
 * Connects a host bridge to an activity and a router. navigateTo hands a URI to the navigator's
 * router, and showLoginDialog routes a fixed login-dialog URI, with extras, from the held
 * activity. release drops both references, after which the other methods do nothing or return
 * null, and isUnavailable reports true.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.blrouter.MutableBundleLike;
import com.bilibili.lib.blrouter.RouteRequest;

import kotlin.Unit;

public final class LoginRouteHandler implements HostBridge.Delegate {

    /**
     * Nullable because release clears it, so every method checks it for null before use.
     */
    @Nullable
    private ActivityHolder activityHolder;

    @Nullable
    private ResourceProvider navigator;

    public LoginRouteHandler(@NonNull ActivityHolder activityHolder,
                      @NonNull ResourceProvider navigator) {
        this.activityHolder = activityHolder;
        this.navigator = navigator;
    }

    @Override
    public void navigateTo(Uri uri, boolean interruptInterceptor) {
        // After release this check turns navigation into a silent no-op.
        if (navigator != null) {
            navigator.getRouter().open(uri, interruptInterceptor);
        }
    }

    @Override
    public void showLoginDialog(int requestCode, @Nullable String errorMsg, @Nullable String dispatchSection, @Nullable String sectionCode) {
        // With no holder or no activity the request is dropped; nothing is routed and no error is
        // raised.
        if (activityHolder != null && activityHolder.getActivity() != null) {
            // The extras come from fillLoginExtras, and requestCode is passed through so the
            // result can be matched when it comes back to the activity.
            BLRouter.routeTo(new RouteRequest.Builder("yst://com.galrator.tv.yst/login_dialog")
                    .extras(like -> fillLoginExtras(errorMsg, like))
                    .requestCode(requestCode)
                    .build(), activityHolder.getActivity());
        }
    }

    /**
     * Stores errorMsg under the "url" key along with two fixed keys; the Unit return type lets it
     * serve as the extras lambda body.
     */
    private static Unit fillLoginExtras(String errorMsg, MutableBundleLike like) {
        like.put("url", errorMsg);
        like.put("spm_id", "ott-platform.activityh5.login.0.click");
        like.put("from", "web");
        return null;
    }

    @Nullable
    @Override
    public Context getHostContext() {
        if (activityHolder == null)
            return null;
        return activityHolder.getActivity();
    }

    @Override
    public void release() {
        // Once both are null, isUnavailable returns true and getHostContext returns null.
        navigator = null;
        activityHolder = null;
    }

    @Override
    public boolean isUnavailable() {
        if (activityHolder == null)
            return true;
        // Also true while the activity is finishing but before release has run, e.g. during
        // teardown.
        if (activityHolder.getActivity() == null || activityHolder.getActivity().isFinishing())
            return true;
        if (navigator == null)
            return true;
        return false;
    }
}
