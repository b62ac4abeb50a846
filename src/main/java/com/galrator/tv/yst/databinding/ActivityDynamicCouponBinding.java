/*
 * Binds the activity_dynamic_coupon layout, whose FrameLayout root holds a single
 * DynamicViewContainer. inflate loads the layout detached, adds it to the parent on request and
 * passes the root to bind. bind requires the dynamic_view child and builds the instance.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;
import com.galrator.tv.yst.R;

public final class ActivityDynamicCouponBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by ID under the root. bind throws rather than leaving this null.
     */
    @NonNull
    public final DynamicViewContainer dynamicView;

    /**
     * Same object as rootView, exposed publicly because rootView is private and getRoot is the
     * only other way to reach it.
     */
    @NonNull
    public final FrameLayout root;

    private ActivityDynamicCouponBinding(@NonNull FrameLayout rootView,
                                         @NonNull DynamicViewContainer dynamicView,
                                         @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.dynamicView = dynamicView;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the layout root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dynamic_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicCouponBinding bind(@NonNull View rootView) {
        // Every required view must be present; otherwise the missing ID is reported.
        int id;
        // Only dynamic_view is looked up. When it is absent, control leaves the block with id
        // still holding its ID.
        missingId: {
            id = R.id.dynamic_view;
            DynamicViewContainer dynamicView = rootView.findViewById(id);
            if (dynamicView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout. That error is
            // separate from the missing-view path.
            FrameLayout root = (FrameLayout) rootView;

            return new ActivityDynamicCouponBinding((FrameLayout) rootView, dynamicView,
                    root);
        }
        // Builds the message from the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
