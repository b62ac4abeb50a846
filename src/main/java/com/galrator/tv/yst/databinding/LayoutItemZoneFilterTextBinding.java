/*
 * Gives typed access to a layout made of a single TextView: the same view is both the root and
 * txFilter, so a binding never holds two distinct views. inflate creates the view and bind checks
 * and casts it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutItemZoneFilterTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txFilter;

    private LayoutItemZoneFilterTextBinding(@NonNull TextView rootView,
            @NonNull TextView txFilter) {
        this.rootView = rootView;
        this.txFilter = txFilter;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemZoneFilterTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemZoneFilterTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; any attaching happens afterwards
        // through addView, which needs the parent to be non-null.
        View root = inflater.inflate(R.layout.layout_item_zone_filter_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemZoneFilterTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view in this layout, so it is cast directly instead of being looked
        // up by ID; a non-TextView root throws ClassCastException.
        TextView txFilter = (TextView) rootView;

        return new LayoutItemZoneFilterTextBinding((TextView) rootView, txFilter);
    }
}
