/*
 * Binds a layout made of one TextView, used both as the root and as txFilter; inflate builds it
 * and bind casts it, and there are no child lookups that could fail.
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

public final class LayoutItemFilterTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txFilter;

    private LayoutItemFilterTextBinding(@NonNull TextView rootView, @NonNull TextView txFilter) {
        this.rootView = rootView;
        this.txFilter = txFilter;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemFilterTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemFilterTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the TextView itself; with attachToParent true, the
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_item_filter_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemFilterTextBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException; a non-null view of another type
        // fails instead at the TextView cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView txFilter = (TextView) rootView;

        return new LayoutItemFilterTextBinding((TextView) rootView, txFilter);
    }
}
