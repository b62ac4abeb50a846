/*
 * Binds the filter layout: a LinearLayout root that is also exposed as llFilter, plus a
 * TvRecyclerView and a toggle TextView. bind looks up the two children by ID and throws with the
 * name of the first one missing, so a returned binding always has every field set.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TvRecyclerView filterRv;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final TextView toogleBt;

    private LayoutFilterBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterRv,
            @NonNull LinearLayout llFilter, @NonNull TextView toogleBt) {
        this.rootView = rootView;
        this.filterRv = filterRv;
        this.llFilter = llFilter;
        this.toogleBt = toogleBt;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns the layout root; if attachToParent is
        // true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.layout_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.filter_rv;
            TvRecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
            if (filterRv == null) {
                break missingId;
            }

            // llFilter needs no lookup because it is the root itself cast to LinearLayout; this
            // step cannot break, and id still holds filter_rv here.
            LinearLayout llFilter = (LinearLayout) rootView;

            id = R.id.toogle_bt;
            TextView toogleBt = ViewBindings.findChildViewById(rootView, id);
            if (toogleBt == null) {
                break missingId;
            }

            // rootView and llFilter are the same object, so getRoot() and llFilter return one
            // view, and a change made through either shows in both.
            return new LayoutFilterBinding((LinearLayout) rootView, filterRv, llFilter, toogleBt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
