/*
 * Binds a layout whose root is itself the top menu RecyclerView, so there are no children to look
 * up. bind only casts the given view and stores it twice, once as rootView and once as rvTopMenu.
 * getRoot and rvTopMenu therefore return the same object.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes;

public final class LayoutPlayerTopMenuBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvTopMenu;

    private LayoutPlayerTopMenuBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.rvTopMenu = recyclerView2;
    }

    @NonNull
    public static LayoutPlayerTopMenuBinding bind(@NonNull View view) {
        // The explicit check yields a NullPointerException with the message rootView; a non-null
        // view that is not a RecyclerView fails the cast with ClassCastException instead.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new LayoutPlayerTopMenuBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutPlayerTopMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPlayerTopMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The returned view is the RecyclerView itself, never the parent, because attachToRoot is
        // false; attaching happens by hand below.
        View inflate = layoutInflater.inflate(LayoutRes.layout_player_top_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
