/*
 * Binds the dialog_qr_code_viewstub_normal layout, whose LinearLayout root has no bound children,
 * so the binding holds only that root.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutIds;

public final class DialogQrCodeViewstubNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogQrCodeViewstubNormalBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQrCodeViewstubNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQrCodeViewstubNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that bind receives the inflated LinearLayout.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_qr_code_viewstub_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQrCodeViewstubNormalBinding bind(@NonNull View rootView) {
        // No child lookups run, so the null check is explicit. A root that is not a LinearLayout
        // throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogQrCodeViewstubNormalBinding((LinearLayout) rootView);
    }
}
