package com.bilibili.droid;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Short toasts through {@link ToastHelper}.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(@Nullable Context context, @Nullable String text) {
        ToastHelper.showToastShort(context, text == null ? "" : text);
    }

    public static void showShort(@Nullable Context context, @Nullable String text) {
        showToast(context, text);
    }

    /** Shown on the application context, so it outlives the caller's screen. */
    public static void showAppToast(@Nullable Context context, @Nullable String text) {
        showToast(context == null ? null : context.getApplicationContext(), text);
    }
}
