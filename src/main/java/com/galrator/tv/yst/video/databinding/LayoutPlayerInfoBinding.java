/*
 * Binds the player info panel, a LinearLayout whose single required child is the recyclerInfoRoot
 * list. inflate builds the view from layout_player_info and hands it to bind. bind checks only
 * that one child and throws naming its id when it is absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

public final class LayoutPlayerInfoBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerInfoRoot;

    @NonNull
    private final LinearLayout rootView;

    private LayoutPlayerInfoBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.recyclerInfoRoot = recyclerView;
    }

    @NonNull
    public static LayoutPlayerInfoBinding bind(@NonNull View view) {
        // With one lookup there is no id variable to track; the same constant is read again for
        // the error message below.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, IdRes.recycler_info_root);
        if (recyclerView != null) {
            // The root is cast to LinearLayout here, so another root type fails with
            // ClassCastException.
            return new LayoutPlayerInfoBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.recycler_info_root)));
    }

    @NonNull
    public static LayoutPlayerInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPlayerInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; with attachToParent true the view is added by
        // hand, and a null parent then fails at addView.
        View inflate = layoutInflater.inflate(LayoutRes.layout_player_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
