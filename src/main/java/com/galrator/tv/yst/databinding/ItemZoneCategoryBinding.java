/*
 * Binds the zone category item layout. The inflate overloads build the view tree, and bind looks
 * up four required children by ID under the LinearLayout root, then packs them into a holder of
 * public final fields. A missing child stops binding with an exception that names the first absent
 * ID, so a caller gets either every view or none.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ItemZoneCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final ImageView img;

    @NonNull
    public final View redIndicator;

    @NonNull
    public final TextView text;

    private ItemZoneCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
            @NonNull ImageView img, @NonNull View redIndicator, @NonNull TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.img = img;
        this.redIndicator = redIndicator;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemZoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZoneCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply the parent's layout parameters, while false
        // leaves attaching to the explicit addView; with attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_zone_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZoneCategoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first child view that is missing.
        int id;
        // Lookups run in field order, and id always holds the ID just tried, so a break leaves the
        // failing ID for the message; for example, if divider and img are found but red_indicator
        // is absent, the message names red_indicator and text is never searched.
        missingId: {
            id = R.id.divider;
            LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.red_indicator;
            View redIndicator = ViewBindings.findChildViewById(rootView, id);
            if (redIndicator == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the bound tree's root to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ItemZoneCategoryBinding((LinearLayout) rootView, divider, img,
                    redIndicator, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
