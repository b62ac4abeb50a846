/*
 * Sends share requests for a host activity through router action URLs and updates its action bar
 * title on the main thread. resetShare drops the activity reference, and setActivity sets it
 * again. close and setTitle check it for null, while the router calls pass it on as it is.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.lib.router.Router;

public class ShareHelper {

    protected AppCompatActivity activity;
    /**
     * Bound to the main looper when the helper is built, so posted tasks run on the UI thread no
     * matter which thread created this helper.
     */
    private final Handler handler;

    public ShareHelper(AppCompatActivity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void resetShare() {
        Router.global().with(activity).open("action://main/share/reset/");
        // After a reset, close and setTitle do nothing until setActivity is called.
        activity = null;
    }

    /**
     * Runs the task inline when already on the main thread, so the effect is done before this
     * returns. On any other thread the task is queued.
     */
    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Empty body; calls have no effect.
     */
    public void loadUri(Uri uri, boolean flag) {
    }

    public void setShareContent(String content) {

        Router.global().with(activity)
                .with("share_content", content)
                .open("action://main/share/set-content/");

    }

    public void setTitle(final String title) {
        if (this.activity != null) {

            runOnMain(new Runnable() {

                @Override
                public void run() {
                    // activity is checked again inside the task, because resetShare may clear it
                    // between posting and running.
                    if (activity != null && activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().setTitle(title);
                    }
                }
            });

        }
    }

    public void showShareWindow(String content) {
        Router.global().with(activity)
                .with("share_content", content)
                .open("action://main/share/show/");
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }
}
