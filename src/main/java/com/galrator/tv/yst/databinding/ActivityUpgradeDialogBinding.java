/*
 * Ties the upgrade dialog layout to typed fields: a FrameLayout root and seven child views found
 * by id. Instances come only from bind, since the constructor is private. The two inflate methods
 * build the layout and hand its root to bind, while callers that already hold an inflated root
 * call bind directly. bind either returns a fully filled binding or throws, so no field is null
 * afterwards.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ActivityUpgradeDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout action;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final FrameLayout dialog;

    @NonNull
    public final TextView downloading;

    @NonNull
    public final TextView ensure;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    private ActivityUpgradeDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout action,
            @NonNull TextView cancel, @NonNull FrameLayout dialog, @NonNull TextView downloading,
            @NonNull TextView ensure, @NonNull TextView message, @NonNull ProgressBar progress,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.cancel = cancel;
        this.dialog = dialog;
        this.downloading = downloading;
        this.ensure = ensure;
        this.message = message;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same object held in dialog, because bind passes the root as both of those
        // arguments.
        return rootView;
    }

    @NonNull
    public static ActivityUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout file are not turned into
        // LayoutParams, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters fit it, and attaching is done by hand
        // below. A true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_upgrade_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpgradeDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order action, cancel, downloading, ensure, message, progress, title.
        // If both cancel and title are absent, the exception names cancel.
        missingId: {
            id = R.id.action;
            LinearLayout action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // dialog is the root itself rather than a child lookup, so it can't be missing. A root
            // that isn't a FrameLayout fails this cast with ClassCastException.
            FrameLayout dialog = (FrameLayout) rootView;

            id = R.id.downloading;
            TextView downloading = ViewBindings.findChildViewById(rootView, id);
            if (downloading == null) {
                break missingId;
            }

            id = R.id.ensure;
            TextView ensure = ViewBindings.findChildViewById(rootView, id);
            if (ensure == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityUpgradeDialogBinding((FrameLayout) rootView, action, cancel, dialog,
                    downloading, ensure, message, progress, title);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
