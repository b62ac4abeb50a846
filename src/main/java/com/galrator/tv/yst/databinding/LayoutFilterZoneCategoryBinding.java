/*
 * Binds a layout whose root is itself a TvRecyclerView and exposes it both through getRoot() and
 * as filterRv; bind does no child lookups, so it only rejects a null view and casts.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutFilterZoneCategoryBinding implements ViewBinding {
    @NonNull
    private final TvRecyclerView rootView;

    @NonNull
    public final TvRecyclerView filterRv;

    private LayoutFilterZoneCategoryBinding(@NonNull TvRecyclerView rootView,
            @NonNull TvRecyclerView filterRv) {
        this.rootView = rootView;
        this.filterRv = filterRv;
    }

    @NonNull
    @Override
    public TvRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterZoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterZoneCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the TvRecyclerView itself, which bind then casts.
        View root = inflater.inflate(R.layout.layout_filter_zone_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterZoneCategoryBinding bind(@NonNull View rootView) {
        // The null check throws with the parameter name even though the parameter is marked
        // @NonNull, since that annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields refer to the same view; a root of any other type throws ClassCastException
        // at this cast.
        TvRecyclerView filterRv = (TvRecyclerView) rootView;

        return new LayoutFilterZoneCategoryBinding((TvRecyclerView) rootView, filterRv);
    }
}
