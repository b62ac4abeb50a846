/*
 * Binds the attention list layout: a LinearLayout root holding a hint image, a sort hint text, a
 * TvRecyclerView and a name text. The inflate overloads create the tree, and bind resolves the
 * four children by ID in that order into final fields; if any child is absent, binding stops with
 * an exception naming the first missing ID.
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
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutAttentionRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView hintImg;

    @NonNull
    public final TextView hintSort;

    @NonNull
    public final TvRecyclerView recyclerView;

    @NonNull
    public final TextView upName;

    /**
     * The constructor is private, so instances come only from bind after every view has been
     * resolved, which keeps every field non-null.
     */
    private LayoutAttentionRecyclerViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView hintImg, @NonNull TextView hintSort,
            @NonNull TvRecyclerView recyclerView, @NonNull TextView upName) {
        this.rootView = rootView;
        this.hintImg = hintImg;
        this.hintSort = hintSort;
        this.recyclerView = recyclerView;
        this.upName = upName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAttentionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAttentionRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and gets back the layout root; the parent only shapes layout
        // parameters, and addView, which needs a non-null parent, does any attaching.
        View root = inflater.inflate(R.layout.layout_attention_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAttentionRecyclerViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first child view that is missing.
        int id;
        // Each step writes its ID into id before searching, so on a break id names the view that
        // failed; a layout lacking recycler_view reports that ID, and up_name is never searched.
        missingId: {
            id = R.id.hint_img;
            ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
            if (hintImg == null) {
                break missingId;
            }

            id = R.id.hint_sort;
            TextView hintSort = ViewBindings.findChildViewById(rootView, id);
            if (hintSort == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The generic lookup takes its type from this assignment, so a view with this ID that
            // is not a TvRecyclerView fails with ClassCastException rather than returning null.
            TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.up_name;
            TextView upName = ViewBindings.findChildViewById(rootView, id);
            if (upName == null) {
                break missingId;
            }

            return new LayoutAttentionRecyclerViewBinding((LinearLayout) rootView, hintImg,
                    hintSort, recyclerView, upName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
