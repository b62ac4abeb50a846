/*
 * Wraps the item_index_recyclerview layout, a LinearLayout root with one required TvRecyclerView
 * child, in a typed binding. inflate loads the layout and passes the root to bind. bind finds the
 * list by TabViewIds.recycler_view and throws a NullPointerException naming the id when it is
 * absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.tab.TabLayoutIds;
import com.vallevan.tab.TabViewIds;

/**
 * ViewBinding for {@code R.layout.item_index_recyclerview}.
 */
public final class ItemIndexRecyclerviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TvRecyclerView recyclerView;

    private ItemIndexRecyclerviewBinding(@NonNull LinearLayout rootView,
                                         @NonNull TvRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates {@code R.layout.item_index_recyclerview} into a new {@link ItemIndexRecyclerviewBinding}.
     */
    @NonNull
    public static ItemIndexRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the returned root is not placed in any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndexRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent is only a source of layout params here. Attaching happens in the next step via
        // addView, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(TabLayoutIds.item_index_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the {@code item_index_recyclerview} layout passed in {@code rootView}.
     */
    @NonNull
    public static ItemIndexRecyclerviewBinding bind(@NonNull View rootView) {
        int id = TabViewIds.recycler_view;
        TvRecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            // The message uses the resource name rather than the number, in the form
            // package:id/recycler_view, so the missing view can be identified from a crash log.
            String missingIdName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        // The root is cast after the lookup, so a missing list is reported first; a root that is
        // not a LinearLayout then fails with ClassCastException.
        return new ItemIndexRecyclerviewBinding((LinearLayout) rootView, recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
