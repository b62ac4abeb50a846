/*
 * Binds the QR-code dialog layout under a FrameLayout root: a title, a benefit message, a QR
 * ImageView, a LinearLayout content container and two ViewStubs. inflate builds the layout and
 * delegates to bind. bind checks the six children in order and builds the binding only if all are
 * present. Otherwise it throws with the missing ID's resource name.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

public final class DialogQrCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView benefitMsg;

    /**
     * Holds the ViewStub itself, not the view it inflates. ViewStub.inflate replaces the stub in
     * its parent and can run once per stub. Callers should therefore keep the view that inflate
     * returns rather than this reference.
     */
    @NonNull
    public final ViewStub bottomNormal;

    /**
     * Same rule as bottomNormal: the reference stays on the stub after the stub is inflated.
     */
    @NonNull
    public final ViewStub bottomShare;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final TextView tvTitle;

    private DialogQrCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView benefitMsg,
            @NonNull ViewStub bottomNormal, @NonNull ViewStub bottomShare,
            @NonNull LinearLayout contentContainer, @NonNull ImageView ivQr,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.benefitMsg = benefitMsg;
        this.bottomNormal = bottomNormal;
        this.bottomShare = bottomShare;
        this.contentContainer = contentContainer;
        this.ivQr = ivQr;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout parameters, and attaching is done by addView when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQrCodeBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. For example, if bottom_share is absent, the block is left
        // with id set to it after only benefit_msg and bottom_normal were found.
        missingId: {
            id = IdRes2.benefit_msg;
            TextView benefitMsg = ViewBindings.findChildViewById(rootView, id);
            if (benefitMsg == null) {
                break missingId;
            }

            id = IdRes2.bottom_normal;
            ViewStub bottomNormal = ViewBindings.findChildViewById(rootView, id);
            if (bottomNormal == null) {
                break missingId;
            }

            id = IdRes2.bottom_share;
            ViewStub bottomShare = ViewBindings.findChildViewById(rootView, id);
            if (bottomShare == null) {
                break missingId;
            }

            id = IdRes2.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = IdRes2.iv_qr;
            // The generic lookup result is cast to ImageView, so a view of another type under this
            // ID throws ClassCastException.
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = IdRes2.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new DialogQrCodeBinding((FrameLayout) rootView, benefitMsg, bottomNormal,
                    bottomShare, contentContainer, ivQr, tvTitle);
        }
        // Reached only after a null lookup. getResourceName supplies the readable name of the
        // missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
