package com.bilibili.droid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerHelper {
    public static void hideSoftInput(Context context, View view, int flags) {
        if (view == null) {
            return;
        }
        // A view not attached to a window has no token, so there is nothing to hide from.
        if (view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }

    public static void showSoftInput(Context context, View view, int flags) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(view, flags);
    }

    public static void tryHideSoftInput(Activity activity) {
        Window window = activity.getWindow();
        if (window == null || window.getDecorView() == null) {
            return;
        }
        // Any exception from hiding is swallowed, so closing the keyboard never fails the calling
        // activity.
        try {
            hideSoftInput(activity, window.getDecorView(), 0);
        } catch (Exception ignored) {
        }
    }
}
