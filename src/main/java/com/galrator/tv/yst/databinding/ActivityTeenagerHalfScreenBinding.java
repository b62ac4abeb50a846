/*
 * Binds the activity_teenager_half_screen layout: a list and two text views under a LinearLayout
 * root. The two inflate overloads load the layout without letting the inflater attach it, add it
 * to a parent when asked, and pass the root to bind. bind looks up each child by ID in a fixed
 * order and constructs the binding only when all are present. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityTeenagerHalfScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView activityTeenagerRecyclerview;

    /**
     * activityTeenagerTip and activityTeenagerTitle are both TextView; only their IDs in bind tell
     * them apart.
     */
    @NonNull
    public final TextView activityTeenagerTip;

    @NonNull
    public final TextView activityTeenagerTitle;

    /**
     * Private, so the non-null guarantee on every field comes from bind's checks.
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

    @NonNull
    public static ActivityTeenagerHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so no LayoutParams come from a container until the root is
        // added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeenagerHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_teenager_half_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeenagerHalfScreenBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // Order is recyclerview, tip, title. id is set before each lookup, so breaking out leaves
        // it naming the first child not found.
        missingId: {
            id = R.id.activity_teenager_recyclerview;
            RecyclerView activityTeenagerRecyclerview = rootView.findViewById(id);
            if (activityTeenagerRecyclerview == null) {
                break missingId;
            }

            id = R.id.activity_teenager_tip;
            TextView activityTeenagerTip = rootView.findViewById(id);
            if (activityTeenagerTip == null) {
                break missingId;
            }

            id = R.id.activity_teenager_title;
            TextView activityTeenagerTitle = rootView.findViewById(id);
            if (activityTeenagerTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three lookups succeed, and a wrong root
            // type throws ClassCastException. The tip and title arguments share a type, so their
            // order here must match the constructor.
            return new ActivityTeenagerHalfScreenBinding((LinearLayout) rootView,
                    activityTeenagerRecyclerview, activityTeenagerTip, activityTeenagerTitle);
        }
        // Only reached by a break, with id still holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
