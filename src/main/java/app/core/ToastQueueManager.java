/*
 * Shows toasts one at a time on the main looper. showText wraps text in a RawToast and showToast
 * wraps a Toast in a SystemToast, both entering a FIFO queue. showNext polls one entry, shows it
 * and schedules message 25 after its durationMs; that message calls showNext again, so entries
 * follow each other by duration. Calls from other threads go through HandlerThreads.post before
 * touching the queue, and cancelAll cancels the entry last shown, empties the queue and drops the
 * pending message.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.bilibili.droid.thread.HandlerThreads;
import com.bilibili.lib.foundation.Foundation;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.android.log.BLog;

public final class ToastQueueManager {
    /**
     * LinkedList is unsynchronized; the shown code touches it only after the isMainThread check or
     * from a task given to HandlerThreads.post.
     */
    Queue<ToastEntry> queue;
    /**
     * Weak, so it does not keep a shown entry alive; cancel reaches the entry only while get()
     * still returns it.
     */
    WeakReference<ToastEntry> currentToast;
    private final Handler handler;

    public interface ToastEntry {
        void cancel();

        int durationMs();

        void show();
    }

    public class RawToast implements ToastEntry {
        private final int duration;
        private final int gravity;
        boolean longDuration;
        int offsetX;
        int offsetY;
        private boolean showing;
        private Toast shownToast;
        private final String text;

        /**
         * context is not stored; show builds the toast from the application context instead.
         */
        public RawToast(Context context, String text, int duration, int gravity) {
            this.showing = false;
            this.offsetX = 0;
            this.offsetY = 0;
            this.text = text;
            this.duration = duration;
            this.gravity = gravity;
            // Gravity.CENTER, CENTER_VERTICAL and non-positive values get no vertical
            // offset. Any other gravity is shifted by 192.
            if (gravity <= 0 || gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                this.offsetY = 0;
            } else {
                this.offsetY = 192;
            }
        }

        private Toast buildToast(Context context) {
            Toast toast = new Toast(context);
            toast.setView(createView(context, this.text));
            toast.setDuration(this.duration);
            int gravity = this.gravity;
            // Non-positive gravity keeps the platform's default position and ignores both offsets.
            if (gravity > 0) {
                toast.setGravity(gravity, this.offsetX, this.offsetY);
            }
            return toast;
        }

        private void displayToast(Context context) {
            Toast toast = buildToast(context);
            // Whichever branch runs, show is still called; when notifications are off and hooking
            // is unavailable, the toast is shown with no ToastCompat step.
            if (ToastQueueManager.this.areNotificationsAllowed()) {
                ToastCompat.prepare(toast);
                ToastCompat.attach(toast);
                logToast("RawToastHandler toast show:" + this.text);
            } else if (ToastCompat.canHook()) {
                if (ToastCompat.hook(toast)) {
                    ToastCompat.prepare(toast);
                    logToast("RawToastHandler sys toast show:" + this.text);
                } else {
                    logToast("RawToastHandler failure hook toast :" + toast);
                }
            }
            toast.show();
            this.shownToast = toast;
        }

        @Override
        public int durationMs() {
            // Only a non-zero duration counts as long. With longDuration false, 300 is added: 2300
            // for duration 0 and 3800 otherwise. With longDuration true the result is 2000 or
            // 3500.
            int length = 2000;
            if (this.longDuration) {
                return this.duration != 0 ? 3500 : length;
            }
            if (this.duration != 0) {
                length = 3500;
            }
            return length + 300;
        }

        TextView createView(Context context, String text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(-1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            textView.setBackgroundDrawable(context.getResources().getDrawable(ToastResIds.shape_toast_bg));
            textView.setGravity(Gravity.BOTTOM);
            // At most 270dp wide, with 14dp horizontal and 10dp vertical padding.
            textView.setMaxWidth(ScreenUtil.dpToPx(context, 270.0f));
            int a2 = ScreenUtil.dpToPx(context, 14.0f);
            int a3 = ScreenUtil.dpToPx(context, 10.0f);
            textView.setPadding(a2, a3, a2, a3);
            return textView;
        }

        @Override
        public void cancel() {
            // Nothing happens before show, or while the Toast has not been built.
            if (this.showing) {
                Toast toast = this.shownToast;
                if (toast != null) {
                    toast.cancel();
                }
            }
        }

        @Override
        public void show() {
            this.showing = true;
            displayToast(Foundation.Companion.instance().getApp());
        }
    }

    public class SystemToast implements ToastEntry {
        private Toast shown;
        private boolean displayed;
        Toast toast;

        public SystemToast(Toast toast) {
            this.displayed = false;
            this.toast = toast;
        }

        @Override
        public void cancel() {
            if (this.displayed && shown != null) {
                shown.cancel();
            }
        }

        @Override
        public void show() {
            displayed = true;
            if (areNotificationsAllowed()) {
                ToastCompat.prepare(toast);
                ToastCompat.attach(toast);
                logToast("ToastHandler toast show:" + toast);
            } else if (ToastCompat.canHook()) {
                if (ToastCompat.hook(toast)) {
                    ToastCompat.prepare(toast);
                    logToast("ToastHandler sys toast show:" + toast);
                } else {
                    logToast("ToastHandler failure hook toast :" + toast);
                }
            }
            toast.show();
            shown = toast;
        }

        @Override
        public int durationMs() {
            // Only LENGTH_SHORT maps to 2000; any other duration gets 3500, with no extra margin.
            if (toast.getDuration() == Toast.LENGTH_SHORT) {
                return 2000;
            }
            return 3500;
        }
    }

    protected ToastQueueManager() {
        queue = new LinkedList<>();
        // Any message reaching this handler advances the queue, and only code 25 is ever sent.
        this.handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                showNext();
            }
        };
        currentToast = null;
    }

    private void cancelAllToasts() {
        // Removing message 25 stops the queue from advancing until a new entry arrives.
        if (currentToast != null && currentToast.get() != null) {
            currentToast.get().cancel();
        }
        queue.clear();
        handler.removeMessages(25);
    }

    private void enqueueToast(Toast toast) {
        if (hasRoom()) {
            queue.add(new SystemToast(toast));
            // Size 1 means this is the only entry, so it is shown at once; otherwise scheduleNow
            // asks for showNext, which scheduleNext skips if a message is already pending.
            if (queue.size() == 1) {
                showNext();
                return;
            } else {
                scheduleNow();
                return;
            }
        }
        logToast("toast Queue is > 25 abandon " + toast);
    }

    private void enqueueRaw(Context context, String text, int duration, int gravity) {
        if (hasRoom()) {
            queue.add(new RawToast(context, text, duration, gravity));
            if (queue.size() == 1) {
                showNext();
                return;
            } else {
                scheduleNow();
                return;
            }
        }
        logToast("toast Queue is > 25 abandon " + text);
    }

    private void scheduleNext(int delay) {
        // Only one message 25 is pending at a time, so scheduleNow never cuts an entry's display
        // time short.
        if (!handler.hasMessages(25)) {
            handler.sendEmptyMessageDelayed(25, delay);
        }
    }

    public void cancelAll() {
        if (isMainThread()) {
            cancelAllToasts();
        } else {
            HandlerThreads.post(0, () -> cancelAllToasts());
        }
    }

    private boolean areNotificationsAllowed() {
        // From Android Q (API 29) on this returns true without checking; below that it asks
        // NotificationManagerCompat whether the app's notifications are enabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || NotificationManagerCompat.from(Foundation.Companion.instance().getApp()).areNotificationsEnabled();
    }

    public void showNext() {
        // The next entry waits this one's durationMs; an empty queue does nothing and leaves no
        // message pending.
        if (!queue.isEmpty()) {
            ToastEntry toast = queue.poll();
            toast.show();
            scheduleNext(toast.durationMs());
            currentToast = new WeakReference<>(toast);
        }
    }

    /**
     * On the main thread this follows the same steps as enqueueRaw; other threads post enqueueRaw
     * with 0.
     */
    public void showText(Context context, String text, int duration, int gravity) {
        if (isMainThread()) {
            if (hasRoom()) {
                queue.add(new RawToast(context, text, duration, gravity));
                if (queue.size() == 1) {
                    showNext();
                    return;
                } else {
                    scheduleNow();
                    return;
                }
            }
            logToast("toast Queue is > 25 abandon " + text);
        } else {
            HandlerThreads.post(0, () -> enqueueRaw(context, text, duration, gravity));
        }
    }

    public void showToast(Toast toast) {
        if (isMainThread()) {
            if (hasRoom()) {
                queue.add(new SystemToast(toast));
                if (queue.size() == 1) {
                    showNext();
                    return;
                } else {
                    scheduleNow();
                    return;
                }
            }
            logToast("toast Queue is > 25 abandon " + toast);
        } else {
            HandlerThreads.post(0, () -> enqueueToast(toast));
        }
    }

    private boolean hasRoom() {
        // <= admits one entry past 25: at size 25 another is accepted, making 26, and the next is
        // logged and dropped.
        return queue.size() <= 25;
    }

    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static void logToast(String msg) {
        BLog.i("com.bilibili.droid.toast.ToastV3", msg);
    }

    private void scheduleNow() {
        scheduleNext(0);
    }
}
