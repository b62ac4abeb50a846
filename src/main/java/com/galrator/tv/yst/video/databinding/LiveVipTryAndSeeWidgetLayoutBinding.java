/*
 * Binds a layout rooted at a ConstraintLayout and exposes six child views plus the root. Both
 * inflate overloads funnel into bind, which finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is held twice, privately as root for
 * getRoot and publicly as rootView, and both fields point at the same object.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class LiveVipTryAndSeeWidgetLayoutBinding implements ViewBinding {
    /**
     * Backs getRoot and holds the same instance as the public rootView field.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView dividerLeftText;

    @NonNull
    public final TextView dividerRightTimeCountdown;

    @NonNull
    public final LinearLayout llLinearlayout;

    /**
     * Not found by id: bind fills it by casting the root itself, so it is identical to what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvRightButton;

    /**
     * Typed only as View, so any widget with the view_bg id satisfies bind.
     */
    @NonNull
    public final View viewBg;

    private LiveVipTryAndSeeWidgetLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull View divider, @NonNull TextView dividerLeftText,
            @NonNull TextView dividerRightTimeCountdown, @NonNull LinearLayout llLinearlayout,
            @NonNull ConstraintLayout rootView, @NonNull TextView tvRightButton,
            @NonNull View viewBg) {
        this.root = root;
        this.divider = divider;
        this.dividerLeftText = dividerLeftText;
        this.dividerRightTimeCountdown = dividerRightTimeCountdown;
        this.llLinearlayout = llLinearlayout;
        this.rootView = rootView;
        this.tvRightButton = tvRightButton;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveVipTryAndSeeWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and adds the view itself, so bind receives the inflated
     * view rather than parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static LiveVipTryAndSeeWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.live_vip_try_and_see_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveVipTryAndSeeWidgetLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.divider_left_text;
            TextView dividerLeftText = ViewBindings.findChildViewById(rootView, id);
            if (dividerLeftText == null) {
                break missingId;
            }

            id = ViewIds.divider_right_time_countdown;
            TextView dividerRightTimeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (dividerRightTimeCountdown == null) {
                break missingId;
            }

            id = ViewIds.ll_linearlayout;
            LinearLayout llLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (llLinearlayout == null) {
                break missingId;
            }

            // The root is cast midway through the lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException here, after divider through
            // ll_linearlayout have been found and before tv_right_button is checked.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = ViewIds.tv_right_button;
            TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            id = ViewIds.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, so both constructor arguments are the
            // same instance.
            return new LiveVipTryAndSeeWidgetLayoutBinding((ConstraintLayout) rootView, divider,
                    dividerLeftText, dividerRightTimeCountdown, llLinearlayout, rootView_,
                    tvRightButton, viewBg);
        }
        // Reached only by a break, with id naming the first absent child in lookup order; for
        // example, divider_left_text when only divider was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
