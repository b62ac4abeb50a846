/*
 * Binds a layout with a LinearLayout root and one required TvRecyclerView child, filter_rv; the
 * inflate overloads create the tree, and bind resolves the child or throws with its resource name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutFilterCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TvRecyclerView filterRv;

    private LayoutFilterCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull TvRecyclerView filterRv) {
        this.rootView = rootView;
        this.filterRv = filterRv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent and does not attach, so the root's layout
        // attributes are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_filter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterCategoryBinding bind(@NonNull View rootView) {
        int id = R.id.filter_rv;
        // Searches the views below the root for this ID; if none is found, getResourceName turns
        // the numeric ID into its resource name for the exception message.
        TvRecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
        if (filterRv != null) {
            return new LayoutFilterCategoryBinding((LinearLayout) rootView, filterRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
