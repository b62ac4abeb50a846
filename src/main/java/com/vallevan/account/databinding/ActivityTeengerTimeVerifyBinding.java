/*
 * Binds the teenager time-verification layout to typed fields. inflate builds the tree from
 * LayoutResources.activity_teenger_time_verify, and bind finds the cancel, confirm and title
 * TextViews by id under a FrameLayout root. Lookups run in that order and stop at the first one
 * missing. That view's id is then named in a NullPointerException, so a returned binding always
 * has all three views.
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

public final class ActivityTeengerTimeVerifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView activityTeenagerTimeVerifyCancel;

    @NonNull
    public final TextView activityTeenagerTimeVerifySure;

    @NonNull
    public final TextView activityTeenagerTimeVerifyTitle;

    /**
     * Private; bind is the only caller, and it has already checked each of the three views for
     * null.
     */
    private ActivityTeengerTimeVerifyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView activityTeenagerTimeVerifyCancel,
            @NonNull TextView activityTeenagerTimeVerifySure,
            @NonNull TextView activityTeenagerTimeVerifyTitle) {
        this.rootView = rootView;
        this.activityTeenagerTimeVerifyCancel = activityTeenagerTimeVerifyCancel;
        this.activityTeenagerTimeVerifySure = activityTeenagerTimeVerifySure;
        this.activityTeenagerTimeVerifyTitle = activityTeenagerTimeVerifyTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller is responsible for placing
     * getRoot() into a container or window.
     */
    @NonNull
    public static ActivityTeengerTimeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so it can derive layout params for the root. When
     * attachToParent is true, the root is added with addView, which requires parent to be
     * non-null.
     */
    @NonNull
    public static ActivityTeengerTimeVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_teenger_time_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The null checks in bind happen after the root may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTeengerTimeVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps past the return to the exception. Because id is assigned before each
        // lookup, it names the first view not found; if cancel and title were both absent, the
        // message would name the cancel id.
        missingId: {
            id = ViewIds.activity_teenager_time_verify_cancel;
            TextView activityTeenagerTimeVerifyCancel = ViewBindings.findChildViewById(rootView, id);
            if (activityTeenagerTimeVerifyCancel == null) {
                break missingId;
            }

            id = ViewIds.activity_teenager_time_verify_sure;
            TextView activityTeenagerTimeVerifySure = ViewBindings.findChildViewById(rootView, id);
            if (activityTeenagerTimeVerifySure == null) {
                break missingId;
            }

            id = ViewIds.activity_teenager_time_verify_title;
            TextView activityTeenagerTimeVerifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (activityTeenagerTimeVerifyTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast requires a FrameLayout root
            // and throws ClassCastException otherwise.
            return new ActivityTeengerTimeVerifyBinding((FrameLayout) rootView,
                    activityTeenagerTimeVerifyCancel, activityTeenagerTimeVerifySure,
                    activityTeenagerTimeVerifyTitle);
        }
        // Turns the int id into its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
