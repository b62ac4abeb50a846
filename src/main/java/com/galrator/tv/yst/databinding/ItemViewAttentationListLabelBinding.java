/*
 * Wraps a layout whose root is a single TextView so callers get a typed handle to it; both inflate
 * overloads build the view tree and hand the root to bind, which checks it for null and casts it.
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

public final class ItemViewAttentationListLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemViewAttentationListLabelBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewAttentationListLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewAttentationListLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off even when the caller asked to attach, so the parent only
        // supplies layout parameters and the addView call does the attaching; a true flag with a
        // null parent fails at that call.
        View root = inflater.inflate(R.layout.item_view_attentation_list_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewAttentationListLabelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemViewAttentationListLabelBinding((TextView) rootView);
    }
}
