/*
 * Wraps the recycler_view_item_personal_history layout and holds typed references to its six child
 * views, so callers do not repeat lookups. Instances are created only by bind, and both inflate
 * overloads end by calling it. bind looks up every child by id and throws if any is absent. The
 * root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.galrator.tv.yst.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemPersonalHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout focusContainer;

    @NonNull
    public final ScalableImageView img;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressTv;

    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final BadgeView tvBadge;

    private RecyclerViewItemPersonalHistoryBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout focusContainer, @NonNull ScalableImageView img, @NonNull ProgressBar progressBar, @NonNull TextView progressTv, @NonNull TextView title, @NonNull BadgeView tvBadge) {
        this.rootView = rootView;
        this.focusContainer = focusContainer;
        this.img = img;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
        this.title = title;
        this.tvBadge = tvBadge;
    }

    @NonNull
    public static RecyclerViewItemPersonalHistoryBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a null result it still holds the id that
        // failed, and the error below names that view; for example, if focus_container and img
        // resolve but progress_bar does not, id equals R.id.progress_bar when control falls
        // through.
        int id = R.id.focus_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
        if (constraintLayout != null) {
            id = R.id.img;
            ScalableImageView scalableImageView = (ScalableImageView) rootView.findViewById(id);
            if (scalableImageView != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.progress_tv;
                    TextView progressTv = (TextView) rootView.findViewById(id);
                    if (progressTv != null) {
                        id = R.id.title;
                        TextView titleView = (TextView) rootView.findViewById(id);
                        if (titleView != null) {
                            id = R.id.tv_badge;
                            BadgeView badgeView = (BadgeView) rootView.findViewById(id);
                            if (badgeView != null) {
                                // Reached only after all six lookups succeed; a root that is not a
                                // LinearLayout throws ClassCastException here instead of the
                                // missing-view error.
                                return new RecyclerViewItemPersonalHistoryBinding((LinearLayout) rootView, constraintLayout, scalableImageView, progressBar, progressTv, titleView, badgeView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id that failed is
        // appended to the message.
        Resources resources = rootView.getResources();
        String resourceName = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RecyclerViewItemPersonalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent from which to build layout params for the
        // item root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemPersonalHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this returns the item view and not the parent; a parent
        // given here only supplies layout params, and attaching is done by hand below.
        View view = inflater.inflate(R.layout.recycler_view_item_personal_history, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
