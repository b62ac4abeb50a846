/*
 * Static entry points that reach other app features through the router libraries: fetching a
 * location asynchronously, opening a URI, and starting the QR code scanner for a result.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import bolts.Task;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.lib.router.Action;
import com.bilibili.lib.router.Router;

final class RouterActions {

    @WorkerThread
    public static void fetchLocation(final Context context, final Action.Callback<JSONObject> cb,
                                     final int sdid, final boolean f) {
        // Runs the router call off the calling thread, then delivers on the UI executor, so the
        // callback always runs on the main thread.
        Task.callInBackground(() -> queryLocation(context, sdid, f)).continueWith(
                task -> deliverLocation(cb, task), Task.UI_THREAD_EXECUTOR);
    }

    private static JSONObject queryLocation(final Context context,
                                            final int type, final boolean cancel) throws Exception {
        // Both arguments are sent as strings; type 3 with cancel true becomes type "3" and
        // canceled "true".
        return (JSONObject) Router.global().with(context).with("type", String.valueOf(type))
                .with("canceled", String.valueOf(cancel)).call("action://main/get-location/");
    }

    private static Void deliverLocation(final Action.Callback<JSONObject> cb,
                                        final Task<JSONObject> task) throws Exception {
        final JSONObject result = task.getResult();
        // A failed or empty task leaves the result null, and then the callback is not called at
        // all.
        if (result != null) cb.onActionDone(result);
        return null;
    }

    public static boolean routeTo(@NonNull final Context context, @NonNull final Uri uri) {
        // Returns only whether the route succeeded; the route response itself is discarded.
        return BLRouter.INSTANCE.routeTo(new RouteRequest.Builder(uri).build(), context).isSuccess();
    }

    public static void openQrScanner(final Activity activity, final int requestCode) {
        // The request code lets the activity match the scan result when it comes back.
        Router.global().with(activity)
                .forResult(requestCode)
                .open("activity://qrcode/scan");
    }
}
