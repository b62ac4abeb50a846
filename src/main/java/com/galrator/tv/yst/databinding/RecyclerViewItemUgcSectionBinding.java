/*
 * Binds the recycler_view_item_ugc_section layout, whose root is also its only bound view, an
 * UnderLineText. getRoot and sectionItemId both return that same object, which bind takes from the
 * inflated or supplied view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.UnderLineText;

public final class RecyclerViewItemUgcSectionBinding implements ViewBinding {
    @NonNull
    private final UnderLineText rootView;

    @NonNull
    public final UnderLineText sectionItemId;

    private RecyclerViewItemUgcSectionBinding(@NonNull UnderLineText rootView, @NonNull UnderLineText sectionItemId) {
        this.rootView = rootView;
        this.sectionItemId = sectionItemId;
    }

    @NonNull
    public static RecyclerViewItemUgcSectionBinding bind(@NonNull View rootView) {
        // No child lookup is needed; only a null root is rejected, with a NullPointerException
        // whose message is rootView.
        if (rootView != null) {
            // The same object is passed twice, and the cast throws ClassCastException if the root
            // is not an UnderLineText.
            return new RecyclerViewItemUgcSectionBinding((UnderLineText) rootView, (UnderLineText) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static RecyclerViewItemUgcSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemUgcSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the item view itself, which bind expects; a
        // parent, when present, only supplies layout params.
        View view = inflater.inflate(R.layout.recycler_view_item_ugc_section, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public UnderLineText getRoot() {
        return this.rootView;
    }
}
