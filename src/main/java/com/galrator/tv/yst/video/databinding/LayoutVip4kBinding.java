/*
 * Wraps a layout whose root is a RelativeLayout and which exposes no child views, so binding only
 * checks that the root is non-null and casts it. Both inflate overloads feed into bind the same
 * way as the other bindings in this package.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class LayoutVip4kBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutVip4kBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVip4kBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVip4kBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_vip_4k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVip4kBinding bind(@NonNull View rootView) {
        // The root is guarded explicitly because no child lookup runs that could fail first; the
        // cast below throws ClassCastException for a root that is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutVip4kBinding((RelativeLayout) rootView);
    }
}
