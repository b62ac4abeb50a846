/*
 * Shows a short message in a toast-styled Dialog and dismisses it after a delay given in
 * milliseconds. Any exception while building the dialog or setting the text is caught and printed,
 * leaving the instance partly set up. Later calls catch their own failures too, so a broken toast
 * shows nothing instead of throwing.
 */
package com.galrator.tv.yst.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.IdRes3;
import app.core.LayoutRes3;
import app.core.StyleRes3;

public class ToastUtils {
    /**
     * Durations are milliseconds, passed directly to postDelayed.
     */
    public static final int LENGTH_LONG = 3000;
    public static final int LENGTH_SHORT = 1500;
    private Context mContext;
    private Handler mHandler;
    private Dialog mDialog;
    private TextView mMessage;
    private int mDuration;

    public ToastUtils(Context context){
        try {
            mContext = context;
            // The Handler binds to the constructing thread's looper, which is where the delayed
            // dismissal later runs.
            mHandler = new Handler();
            mDialog = new Dialog(mContext, StyleRes3.XToastDialogStyle);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // WRAP_CONTENT width lets the dialog shrink to fit the message instead of spanning the
            // window.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setContentView(LayoutRes3.layout_custom_toast_10s);
            mMessage = (TextView) mDialog.findViewById(IdRes3.message);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ToastUtils makeText(Context context, CharSequence message, int duration) {
        ToastUtils toast = new ToastUtils(context);
        try {
            toast.mDuration = duration;
            // If construction failed, mMessage is null; the exception here is caught and the toast
            // is still returned.
            toast.mMessage.setText(message);
        } catch (Exception e){
            e.printStackTrace();
        }
        return toast;
    }

    /**
     * The dismissal is scheduled when the dialog is shown. An instance built with the public
     * constructor keeps mDuration at 0, so its dialog is dismissed on the handler's next pass.
     */
    public void show() {
        try {
            mDialog.show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                }
            }, mDuration);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ToastUtils makeText(Context context, int message, int duration) {
        // A missing resource id leaves the text empty, so an empty toast is shown instead of an
        // exception.
        String text = "";
        try {
            text = context.getResources().getString(message);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return makeText(context, text, duration);
    }
}
