/*
 * Binds a followed-series item: a FrameLayout root with a ScalableImageView, progress, title and
 * watch text views, and a BadgeView. inflate creates the view, adds it to the parent only when
 * asked, then calls bind. bind searches the five IDs in the order img, progress, title, tv_badge,
 * watch, and stops at the first miss, throwing a NullPointerException with that resource name.
 * Only when all five are found does it build the holder.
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
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemMainMyInfoFollowBangumiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScalableImageView img;

    @NonNull
    public final TextView progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final BadgeView tvBadge;

    @NonNull
    public final TextView watch;

    private RecyclerViewItemMainMyInfoFollowBangumiBinding(@NonNull FrameLayout rootView,
            @NonNull ScalableImageView img, @NonNull TextView progress, @NonNull TextView title,
            @NonNull BadgeView tvBadge, @NonNull TextView watch) {
        this.rootView = rootView;
        this.img = img;
        this.progress = progress;
        this.title = title;
        this.tvBadge = tvBadge;
        this.watch = watch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoFollowBangumiBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoFollowBangumiBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only provides layout params. addView below runs only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.recycler_view_item_main_my_info_follow_bangumi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemMainMyInfoFollowBangumiBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup. For example, if progress and watch were both
        // missing, the break at progress leaves progress as the reported ID.
        missingId: {
            id = R.id.img;
            ScalableImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.progress;
            TextView progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // findViewById returns the generic type of the assignment target, so a tv_badge view
            // that is not a BadgeView throws ClassCastException here rather than reaching the
            // missing-view error.
            id = R.id.tv_badge;
            BadgeView tvBadge = rootView.findViewById(id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.watch;
            TextView watch = rootView.findViewById(id);
            if (watch == null) {
                break missingId;
            }

            // Fields are filled straight from the found views. The root cast fails with
            // ClassCastException for a non-FrameLayout root.
            return new RecyclerViewItemMainMyInfoFollowBangumiBinding((FrameLayout) rootView, img,
                    progress, title, tvBadge, watch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
