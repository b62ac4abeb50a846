/*
 * Binds the custom loading layout, whose FrameLayout root has no required children, so bind only
 * checks and casts the root view.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutIds;

public final class CustomLoadingViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView, because bind passes the single cast view for
     * both.
     */
    @NonNull
    public final FrameLayout loadingView;

    private CustomLoadingViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that bind gets the inflated FrameLayout. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.custom_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoadingViewBinding bind(@NonNull View rootView) {
        // The null check is explicit because no child lookup runs that would fail first. The
        // message is only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        FrameLayout castView = (FrameLayout) rootView;
        return new CustomLoadingViewBinding((FrameLayout) rootView, castView);
    }
}
