/*
 * Binds the mode-change verification layout to typed fields. inflate builds the view tree from
 * LayoutResources.activity_mode_change_verify, and bind finds the QR view and the title by id
 * under a FrameLayout root. A binding is returned only when both are found; otherwise a
 * NullPointerException names the missing id.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutResources;

import com.galrator.tv.yst.widget.ModeVerifyQrView;

public final class ActivityModeChangeVerifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ModeVerifyQrView qrView;

    @NonNull
    public final TextView title;

    /**
     * Private so that only bind can create an instance, after both lookups have succeeded.
     */
    private ActivityModeChangeVerifyBinding(@NonNull FrameLayout rootView,
            @NonNull ModeVerifyQrView qrView, @NonNull TextView title) {
        this.rootView = rootView;
        this.qrView = qrView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModeChangeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only for building layout params. When attachToParent is
     * true, addView attaches the root, so parent must then be non-null.
     */
    @NonNull
    public static ActivityModeChangeVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_mode_change_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModeChangeVerifyBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left at the first failed lookup, and id still holds that view's id
        // for the message below.
        missingId: {
            id = ViewIds.qr_view;
            ModeVerifyQrView qrView = ViewBindings.findChildViewById(rootView, id);
            if (qrView == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityModeChangeVerifyBinding((FrameLayout) rootView, qrView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
