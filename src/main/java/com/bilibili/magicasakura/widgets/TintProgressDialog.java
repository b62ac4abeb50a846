package com.bilibili.magicasakura.widgets;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the skinnable screens.
 */
public class TintProgressDialog extends ProgressDialog {

    public TintProgressDialog(Context context) {
        super(context);
    }

    public TintProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Makes, shows and returns a dialog, like {@link ProgressDialog#show(Context, CharSequence, CharSequence, boolean, boolean)}. */
    public static TintProgressDialog show(Context context, CharSequence title, CharSequence message,
                                          boolean indeterminate, boolean cancelable) {
        TintProgressDialog dialog = new TintProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
