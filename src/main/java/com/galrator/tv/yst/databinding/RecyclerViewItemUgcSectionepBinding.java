/*
 * Binds the recycler_view_item_ugc_sectionep layout, whose root is a single
 * BangumiEpImageTextViewV2 with no bound children. getRoot and sectionepItemId refer to that same
 * view. Instances come only from bind, and both inflate overloads reach it after inflating the
 * layout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.bangumi.BangumiEpImageTextViewV2;

public final class RecyclerViewItemUgcSectionepBinding implements ViewBinding {
    @NonNull
    private final BangumiEpImageTextViewV2 rootView;

    @NonNull
    public final BangumiEpImageTextViewV2 sectionepItemId;

    private RecyclerViewItemUgcSectionepBinding(@NonNull BangumiEpImageTextViewV2 rootView, @NonNull BangumiEpImageTextViewV2 sectionepItemId) {
        this.rootView = rootView;
        this.sectionepItemId = sectionepItemId;
    }

    @NonNull
    public static RecyclerViewItemUgcSectionepBinding bind(@NonNull View rootView) {
        // Only a null root is rejected here, with the message rootView; there are no child ids to
        // look up.
        if (rootView != null) {
            // The root serves as both the root and the sectionepItemId field; a root of any other
            // type fails with ClassCastException.
            return new RecyclerViewItemUgcSectionepBinding((BangumiEpImageTextViewV2) rootView, (BangumiEpImageTextViewV2) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static RecyclerViewItemUgcSectionepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemUgcSectionepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the item view rather than the parent; the
        // parent only supplies layout params.
        View view = inflater.inflate(R.layout.recycler_view_item_ugc_sectionep, parent, false);
        // When the flag is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public BangumiEpImageTextViewV2 getRoot() {
        return this.rootView;
    }
}
