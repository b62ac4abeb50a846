package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

public final class LayoutCopyrightBinding implements ViewBinding {
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    private final FrameLayout rootView;

    private LayoutCopyrightBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCopyright) {
        this.rootView = rootView;
        this.tvCopyright = tvCopyright;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; addView does so only when asked, and in that case
        // parent must be non-null.
        View root = inflater.inflate(LayoutIds.layout_copyright, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCopyrightBinding bind(@NonNull View rootView) {
        int id = IdRes2.tv_copyright;
        TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCopyright != null) {
            // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
            // fails here with ClassCastException.
            return new LayoutCopyrightBinding((FrameLayout) rootView, tvCopyright);
        }
        // Only tv_copyright is looked up, so this message can name no other view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
