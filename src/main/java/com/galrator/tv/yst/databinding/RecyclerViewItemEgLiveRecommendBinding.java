/*
 * Binds a live-recommendation item layout: a FrameLayout root containing an EGItemView and a title
 * TextView. Both inflate overloads end in bind, which resolves the two children by ID and builds
 * the holder. If a child is absent, it throws naming the missing ID.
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
import com.galrator.tv.yst.widget.EGItemView;

public final class RecyclerViewItemEgLiveRecommendBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EGItemView egItem;

    @NonNull
    public final TextView title;

    private RecyclerViewItemEgLiveRecommendBinding(@NonNull FrameLayout rootView,
            @NonNull EGItemView egItem, @NonNull TextView title) {
        this.rootView = rootView;
        this.egItem = egItem;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemEgLiveRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemEgLiveRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params; attaching is done afterwards. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.recycler_view_item_eg_live_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemEgLiveRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run eg_item then title. id always holds the ID of the view being searched, so
        // the error after the block names whichever one was absent first.
        missingId: {
            id = R.id.eg_item;
            EGItemView egItem = rootView.findViewById(id);
            if (egItem == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; any other root type throws ClassCastException
            // instead of the missing-view error.
            return new RecyclerViewItemEgLiveRecommendBinding((FrameLayout) rootView, egItem, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
