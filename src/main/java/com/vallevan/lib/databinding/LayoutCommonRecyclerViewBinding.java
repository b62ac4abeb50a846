/*
 * Binds a layout made of a single TvRecyclerView root, so getRoot and the recyclerView field
 * return the same object. inflate creates the view unattached, adds it to the parent only when
 * asked, and passes it to bind, which casts it without any child lookup.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutCommonRecyclerViewBinding implements ViewBinding {
    private final TvRecyclerView rootView;

    public final TvRecyclerView recyclerView;

    private LayoutCommonRecyclerViewBinding(TvRecyclerView rootView, TvRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public TvRecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the TvRecyclerView itself. The parent only supplies
        // layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes3.layout_common_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonRecyclerViewBinding bind(@NonNull View rootView) {
        // A null view gets a NullPointerException with the message "rootView". A non-null view of
        // another type fails the cast instead.
        if (rootView != null) {
            // The same reference is passed twice because the root is the only view in this layout.
            return new LayoutCommonRecyclerViewBinding((TvRecyclerView) rootView, (TvRecyclerView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
