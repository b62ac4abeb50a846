/*
 * Binds a section layout that pairs a title, a left subtitle, a sort hint text and a hint image
 * with a TvRecyclerView for the section's items. inflate creates the tree from
 * LayoutIds.layout_common_title_recycler_view. bind resolves five children by id in a fixed order
 * and then casts the root to LinearLayout for getRoot. Lookups stop at the first missing child,
 * and the resulting exception carries that child's resource name.
 */
package com.vallevan.lib.databinding;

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

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutCommonTitleRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ImageView hintImg;
    @NonNull
    public final TextView hintSort;
    /**
     * Typed as TvRecyclerView, so the layout must declare that class at recycler_view, or the cast
     * in bind fails.
     */
    @NonNull
    public final TvRecyclerView recyclerView;
    @NonNull
    public final TextView subTitleLeft;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout rootView;

    private LayoutCommonTitleRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView hintImg, @NonNull TextView hintSort, @NonNull TvRecyclerView recyclerView, @NonNull TextView subTitleLeft, @NonNull TextView title) {
        this.rootView = rootView;
        this.hintImg = hintImg;
        this.hintSort = hintSort;
        this.recyclerView = recyclerView;
        this.subTitleLeft = subTitleLeft;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCommonTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent's layout params reach the root. A null parent
        // with attachToParent true reaches addView on null; with false, the root is simply
        // inflated without parent layout params.
        View root = inflater.inflate(LayoutIds.layout_common_title_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonTitleRecyclerViewBinding bind(@NonNull View rootView) {
        // The order of lookups matters only for the error. The first of hint_img, hint_sort,
        // recycler_view, sub_title_left and title that is missing is the one reported, even if
        // later ones are missing too.
        int id = IdRes2.hint_img;
        ImageView hintImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (hintImg != null) {
            id = IdRes2.hint_sort;
            TextView hintSort = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintSort != null) {
                id = IdRes2.recycler_view;
                TvRecyclerView recyclerView = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = IdRes2.sub_title_left;
                    TextView subTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subTitleLeft != null) {
                        id = IdRes2.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The root is cast only here, after all five children are found, so a
                            // root of the wrong type fails with ClassCastException after the
                            // lookups.
                            return new LayoutCommonTitleRecyclerViewBinding((LinearLayout) rootView, hintImg, hintSort, recyclerView, subTitleLeft, title);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, with id still set to that view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
