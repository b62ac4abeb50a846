/*
 * Exposes static toast calls that all forward to one shared ToastQueueManager, so showing and
 * dismissing act on the same manager.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper2 {
    private static ToastQueueManager delegate = new ToastQueueManager();

    public static void dismiss() {
        delegate.cancelAll();
    }

    public static void showToast(final Toast toast) {
        delegate.showToast(toast);
    }

    public static void showText(final Context context, final String text, final int duration, final int gravity) {
        delegate.showText(context, text, duration, gravity);
    }
}
