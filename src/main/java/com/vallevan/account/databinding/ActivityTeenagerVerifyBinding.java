/*
 * Binds the teenager verification layout to typed fields. inflate builds the tree from
 * LayoutResources.activity_teenager_verify, and bind finds a TeenagerVerifyQrView and a title
 * TextView by id under a FrameLayout root. The first lookup that fails stops binding with a
 * NullPointerException naming that id, so a returned binding has both views.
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

import com.galrator.tv.yst.widget.TeenagerVerifyQrView;

public final class ActivityTeenagerVerifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TeenagerVerifyQrView teengerVerifyQrView;

    @NonNull
    public final TextView teengerVerifyTitle;

    /**
     * Private so that instances come only from bind, after both lookups have succeeded.
     */
    private ActivityTeenagerVerifyBinding(@NonNull FrameLayout rootView,
            @NonNull TeenagerVerifyQrView teengerVerifyQrView, @NonNull TextView teengerVerifyTitle) {
        this.rootView = rootView;
        this.teengerVerifyQrView = teengerVerifyQrView;
        this.teengerVerifyTitle = teengerVerifyTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeenagerVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater. A true attachToParent adds the root with
     * addView, so it needs a non-null parent.
     */
    @NonNull
    public static ActivityTeenagerVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_teenager_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeenagerVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block through a break skips the return and goes to the exception. id still
        // holds the id of the view that was not found.
        missingId: {
            id = ViewIds.teenger_verify_qr_view;
            TeenagerVerifyQrView teengerVerifyQrView = ViewBindings.findChildViewById(rootView, id);
            if (teengerVerifyQrView == null) {
                break missingId;
            }

            id = ViewIds.teenger_verify_title;
            TextView teengerVerifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (teengerVerifyTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other type throws
            // ClassCastException.
            return new ActivityTeenagerVerifyBinding((FrameLayout) rootView, teengerVerifyQrView,
                    teengerVerifyTitle);
        }
        // getResourceName gives the full name of the failing id, which keeps the error message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
