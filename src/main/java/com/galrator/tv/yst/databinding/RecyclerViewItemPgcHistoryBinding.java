/*
 * Binds the recycler_view_item_pgc_history layout, a FrameLayout root holding an image, a title
 * and a badge, to typed fields. Both inflate overloads inflate the layout and pass the result to
 * bind. bind checks each child in turn and throws an error naming the first one that is not found.
 */
package com.galrator.tv.yst.databinding;

import android.content.res.Resources;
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

public final class RecyclerViewItemPgcHistoryBinding implements ViewBinding {
    @NonNull
    public final ScalableImageView img;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final BadgeView tvBadge5;

    private RecyclerViewItemPgcHistoryBinding(@NonNull FrameLayout rootView, @NonNull ScalableImageView img, @NonNull TextView title, @NonNull BadgeView tvBadge5) {
        this.rootView = rootView;
        this.img = img;
        this.title = title;
        this.tvBadge5 = tvBadge5;
    }

    @NonNull
    public static RecyclerViewItemPgcHistoryBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the thrown message names the first of img, title
        // and tv_badge_5 that is absent; with img and title present but no tv_badge_5, id is
        // R.id.tv_badge_5 at the throw.
        int id = R.id.img;
        ScalableImageView scalableImageView = (ScalableImageView) rootView.findViewById(id);
        if (scalableImageView != null) {
            id = R.id.title;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView != null) {
                id = R.id.tv_badge_5;
                BadgeView badgeView = (BadgeView) rootView.findViewById(id);
                if (badgeView != null) {
                    // rootView must be a FrameLayout; any other type fails here with
                    // ClassCastException.
                    return new RecyclerViewItemPgcHistoryBinding((FrameLayout) rootView, scalableImageView, textView, badgeView);
                }
            }
        }
        Resources resources = rootView.getResources();
        String resourceName = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RecyclerViewItemPgcHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemPgcHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here only supplies layout params; attaching happens separately, so bind
        // receives the item root and not the parent.
        View view = inflater.inflate(R.layout.recycler_view_item_pgc_history, parent, false);
        // Calls addView on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
