/*
 * Shows log messages in an on-screen TextView laid over a FrameLayout, and sends every non-null
 * message to Logcat. All state is static. logEnabled decides whether messages are buffered,
 * logAttached tracks toggle's attach state, and logBuffer keeps the styled history shown when a
 * view attaches. log posts messages to a handler, where appendLog timestamps them and refreshes
 * any live view.
 */
package com.bilibili.app.comm.bh;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bilibili.base.util.HandlerThreads;
import org.apache.commons.lang3.time.FastDateFormat;

import java.lang.ref.WeakReference;

public class DebugLogOverlay {
    /**
     * Held weakly; once the view is collected, appends only update the buffer.
     */
    @Nullable
    private static WeakReference<TextView> logViewRef;

    private static SpannableStringBuilder logBuffer = new SpannableStringBuilder();

    static boolean logEnabled = false;
    static boolean logAttached = false;

    /**
     * Brings the overlay in line with logEnabled; logAttached makes repeated calls with the same
     * setting do nothing.
     */
    public static void toggle(View root) {
        if (logEnabled) {
            if (logAttached) {
                return;
            }
            logAttached = true;
            attachLogView(root);
        } else {
            if (!logAttached) {
                return;
            }
            logAttached = false;
            detachLogView();
        }
    }

    private static void attachLogView(View root) {
        // A still-live overlay is not added a second time.
        if (logViewRef != null && logViewRef.get() != null) {
            return;
        }
        ViewParent currentRoot = root.getParent();
        if (currentRoot == null) {
            return;
        }
        if (!(currentRoot instanceof FrameLayout)) {
            return;
        }
        TextView tv = new TextView(root.getContext());
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv.setVerticalScrollBarEnabled(true);
        tv.setTextSize(10);
        tv.setBackgroundColor(0xAFFFFFFF);
        tv.setTextColor(Color.BLACK);
        tv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        tv.setSingleLine(false);

        tv.setText(logBuffer);
        tv.setPadding(3, 3, 3, 3);
        // e.g. a 1080x1920 root gives an 864x960 overlay anchored bottom-start; the size is read
        // once, at attach time.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                root.getWidth() * 4 / 5, root.getHeight() / 2, Gravity.BOTTOM | Gravity.START);
        ((FrameLayout) currentRoot).addView(tv, lp);
        logViewRef = new WeakReference<>(tv);
    }

    /**
     * Starts a fresh history and forgets the view without removing it from its parent.
     */
    static void reset() {
        logBuffer = new SpannableStringBuilder();
        logViewRef = null;
    }

    public static void log(String log) {
        if (log == null) {
            return;
        }
        Log.d("BH", "[" + Thread.currentThread().getName() + "]" + log);
        if (!logEnabled) {
            return;
        }

        // Color 0 means appendLog adds no span.
        postLog(log, 0);
    }

    private static void postLog(String log, int color) {
        // appendLog runs on the handler's thread, not the caller's, so buffer updates and setText
        // happen there.
        HandlerThreads.getHandler(0).post(() -> {
            appendLog(log, color);
        });
    }

    static void detachLogView() {
        WeakReference<TextView> tvRef = logViewRef;
        // Cleared before removal, so later appends no longer touch a detached view.
        logViewRef = null;
        if (tvRef == null) {
            return;
        }
        TextView tv = tvRef.get();
        if (tv == null) {
            return;
        }

        ViewParent root = tv.getParent();
        if (root == null) {
            return;
        }
        if (!(root instanceof FrameLayout)) {
            return;
        }
        ((FrameLayout) root).removeView(tv);
    }

    private static void appendLog(String log, int color) {
        final int length = log.length();
        final String preffix = "HH:mm:ss.SSS";
        // The 16 extra chars cover the 12-char timestamp plus two spaces.
        StringBuilder builder = new StringBuilder(length + 16);
        builder.append(FastDateFormat.getInstance(preffix).format(System.currentTimeMillis()));
        builder.append("  ");
        builder.append(log);
        log = builder.toString();
        // Each entry ends with a blank line, so entries are separated by one empty line.
        logBuffer.append(log);
        logBuffer.append("\n\n");
        if (color != 0) {
            // colour only the message and the trailing line breaks, not the timestamp
            logBuffer.setSpan(new ForegroundColorSpan(color),
                    logBuffer.length() - length - 2, logBuffer.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        WeakReference<TextView> tvRef = logViewRef;
        if (tvRef == null) {
            return;
        }
        TextView tv = tvRef.get();
        if (tv == null) {
            return;
        }
        tv.setText(logBuffer);
    }
}
