/*
 * Binds the teenager half-screen layout to typed fields. inflate builds the tree from
 * LayoutResources.activity_teenager_half_screen, and bind finds a RecyclerView, a tip TextView and
 * a title TextView by id under a LinearLayout root. The three lookups run in that order and stop
 * at the first miss. In that case a NullPointerException names the missing id, so any returned
 * binding has every field set.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutResources;

public final class ActivityTeenagerHalfScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView activityTeenagerRecyclerview;

    @NonNull
    public final TextView activityTeenagerTip;

    @NonNull
    public final TextView activityTeenagerTitle;

    /**
     * Private; only bind calls it, once all three views have been found.
     */
    private ActivityTeenagerHalfScreenBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView activityTeenagerRecyclerview,
            @NonNull TextView activityTeenagerTip, @NonNull TextView activityTeenagerTitle) {
        this.rootView = rootView;
        this.activityTeenagerRecyclerview = activityTeenagerRecyclerview;
        this.activityTeenagerTip = activityTeenagerTip;
        this.activityTeenagerTitle = activityTeenagerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static ActivityTeenagerHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflater builds layout params from it but does not attach the root.
     * addView attaches it only when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static ActivityTeenagerHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.activity_teenager_half_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view still throws with the root already added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTeenagerHalfScreenBinding bind(@NonNull View rootView) {
        int id;
        // A break here skips the return. id keeps the value from the lookup that failed; for
        // example, if both the tip and the title were missing, it would hold
        // activity_teenager_tip.
        missingId: {
            id = ViewIds.activity_teenager_recyclerview;
            RecyclerView activityTeenagerRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (activityTeenagerRecyclerview == null) {
                break missingId;
            }

            id = ViewIds.activity_teenager_tip;
            TextView activityTeenagerTip = ViewBindings.findChildViewById(rootView, id);
            if (activityTeenagerTip == null) {
                break missingId;
            }

            id = ViewIds.activity_teenager_title;
            TextView activityTeenagerTitle = ViewBindings.findChildViewById(rootView, id);
            if (activityTeenagerTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, or it throws ClassCastException.
            return new ActivityTeenagerHalfScreenBinding((LinearLayout) rootView,
                    activityTeenagerRecyclerview, activityTeenagerTip, activityTeenagerTitle);
        }
        // Converts the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
