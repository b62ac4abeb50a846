/*
 * Binds the activity_teenager_verify layout to a TeenagerVerifyQrView and a title text under a
 * FrameLayout root. inflate loads the layout detached, optionally adds it to a parent and hands
 * the root to bind. bind finds both children by ID and builds the instance. When either child is
 * missing, it throws NullPointerException carrying that child's resource name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.account.TeenagerVerifyQrView;

public final class ActivityTeenagerVerifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by the teenger_verify_qr_view ID. bind throws rather than ever leaving this null.
     */
    @NonNull
    public final TeenagerVerifyQrView teengerVerifyQrView;

    @NonNull
    public final TextView teengerVerifyTitle;

    /**
     * Private, so instances exist only after bind has confirmed both children.
     */
    private ActivityTeenagerVerifyBinding(@NonNull FrameLayout rootView,
            @NonNull TeenagerVerifyQrView teengerVerifyQrView,
            @NonNull TextView teengerVerifyTitle) {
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
        // A null parent leaves the root's layout_ attributes unused until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeenagerVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the layout root is what gets bound. Manual attachment
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_teenager_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeenagerVerifyBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // The QR view is looked up first. If both children are absent, id keeps the QR view's ID
        // and the message names it.
        missingId: {
            id = R.id.teenger_verify_qr_view;
            TeenagerVerifyQrView teengerVerifyQrView = rootView.findViewById(id);
            if (teengerVerifyQrView == null) {
                break missingId;
            }

            id = R.id.teenger_verify_title;
            TextView teengerVerifyTitle = rootView.findViewById(id);
            if (teengerVerifyTitle == null) {
                break missingId;
            }

            // The FrameLayout cast happens after both lookups, so a root of another type throws
            // ClassCastException, not the missing-view error.
            return new ActivityTeenagerVerifyBinding((FrameLayout) rootView, teengerVerifyQrView,
                    teengerVerifyTitle);
        }
        // Turns the numeric ID of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
