/*
 * Binds the activity_mode_change_verify layout to a ModeVerifyQrView and a title text under a
 * FrameLayout root. inflate loads the layout detached, optionally attaches it, then calls bind.
 * bind resolves both children by ID and builds the instance. If a child is absent, it throws with
 * that child's resource name.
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
import com.galrator.tv.yst.ui.account.ModeVerifyQrView;

public final class ActivityModeChangeVerifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ModeVerifyQrView qrView;

    @NonNull
    public final TextView title;

    /**
     * Reached only from bind, after both lookups are non-null.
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
        // Uses no parent, so the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModeChangeVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root because attachToRoot is false. parent has to exist when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mode_change_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModeChangeVerifyBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // qr_view is checked before title. If both are missing, id is left as qr_view's ID and the
        // error names it.
        missingId: {
            id = R.id.qr_view;
            ModeVerifyQrView qrView = rootView.findViewById(id);
            if (qrView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast here, after both lookups, so a non-FrameLayout root fails with
            // ClassCastException instead of the missing-view message.
            return new ActivityModeChangeVerifyBinding((FrameLayout) rootView, qrView, title);
        }
        // Converts the failing ID into its package:type/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
