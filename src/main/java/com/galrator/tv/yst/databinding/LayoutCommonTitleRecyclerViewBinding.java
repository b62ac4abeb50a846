/*
 * Binds a common block made of a title, a left subtitle, a sort hint with an image, and a
 * TvRecyclerView list inside a LinearLayout root. Callers inflate it or bind an existing root;
 * bind looks up the five children by ID, one after another, and builds the binding only when all
 * are found. The first missing ID stops the lookups and is reported in a NullPointerException.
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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutCommonTitleRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ImageView hintImg;
    @NonNull
    public final TextView hintSort;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TvRecyclerView recyclerView;
    @NonNull
    public final TextView subTitleLeft;
    @NonNull
    public final TextView title;

    private LayoutCommonTitleRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView hintImg, @NonNull TextView hintSort, @NonNull TvRecyclerView recyclerView, @NonNull TextView subTitleLeft, @NonNull TextView title) {
        this.rootView = rootView;
        this.hintImg = hintImg;
        this.hintSort = hintSort;
        this.recyclerView = recyclerView;
        this.subTitleLeft = subTitleLeft;
        this.title = title;
    }

    @NonNull
    public static LayoutCommonTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutCommonTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_common_title_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonTitleRecyclerViewBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order, hint_img, hint_sort, recycler_view, sub_title_left and
        // then title, and id always holds the current one; if recycler_view is missing, the
        // message names recycler_view and the two later views are never looked up.
        int id = R.id.hint_img;
        ImageView hintImg = (ImageView) rootView.findViewById(id);
        if (hintImg != null) {
            id = R.id.hint_sort;
            TextView hintSort = (TextView) rootView.findViewById(id);
            if (hintSort != null) {
                id = R.id.recycler_view;
                TvRecyclerView recyclerView = (TvRecyclerView) rootView.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.sub_title_left;
                    TextView subTitleLeft = (TextView) rootView.findViewById(id);
                    if (subTitleLeft != null) {
                        id = R.id.title;
                        TextView title = (TextView) rootView.findViewById(id);
                        if (title != null) {
                            // The root is cast to LinearLayout only here, after all five lookups,
                            // so a root of the wrong type fails with ClassCastException instead of
                            // the missing-view error.
                            return new LayoutCommonTitleRecyclerViewBinding((LinearLayout) rootView, hintImg, hintSort, recyclerView, subTitleLeft, title);
                        }
                    }
                }
            }
        }
        // Converts the ID of the failed lookup into its resource name so the message identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
