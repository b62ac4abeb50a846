/*
 * Binds a rank module whose layout is inflated straight into a caller's ViewGroup rather than
 * built as a standalone view. inflate requires a parent, adds the layout's content to it and binds
 * the parent itself. As a result, getRoot returns that parent, and the rvRankList and
 * tvRankModuleTitle children are looked up beneath it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutRankModuleViewBinding implements ViewBinding {

    /**
     * Typed as a plain View because it is whatever view was given to bind, such as the parent
     * passed to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvRankList;

    @NonNull
    public final BoldTextView tvRankModuleTitle;

    private LayoutRankModuleViewBinding(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull BoldTextView boldTextView) {
        this.rootView = view;
        this.rvRankList = recyclerView;
        this.tvRankModuleTitle = boldTextView;
    }

    @NonNull
    public static LayoutRankModuleViewBinding bind(@NonNull View view) {
        // List before title: if rv_rank_list is absent, the message names it even when the title
        // is missing too.
        int id = IdRes.rv_rank_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = IdRes.tv_rank_module_title;
            BoldTextView boldTextView = (BoldTextView) ViewBindings.findChildViewById(view, id);
            if (boldTextView != null) {
                // The root is not cast, so any view type is accepted as long as both children are
                // found under it.
                return new LayoutRankModuleViewBinding(view, recyclerView, boldTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutRankModuleViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is mandatory here because the layout is attached to it and it becomes the
        // root; a null parent throws with the message parent.
        if (viewGroup != null) {
            // With a non-null parent and no attach flag, the inflater adds the content to the
            // parent and returns the parent, so bind runs on viewGroup directly.
            layoutInflater.inflate(LayoutRes.layout_rank_module_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
