/*
 * Binds a badge layout made of a LinearLayout with a single text view inside, exposing the root
 * both through getRoot and through the llLiveOver field. inflate uses
 * LayoutIds.layout_gray_live_badge, and bind finds tv_live_over_text, throwing with its resource
 * name if the text view is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

public final class LayoutGrayLiveBadgeBinding implements ViewBinding {
    /**
     * Not found by id: it is the root itself, so changes made through it, such as visibility,
     * apply to the whole badge.
     */
    @NonNull
    public final LinearLayout llLiveOver;
    @NonNull
    public final TextView tvLiveOverText;
    @NonNull
    private final LinearLayout rootView;

    private LayoutGrayLiveBadgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLiveOver, @NonNull TextView tvLiveOverText) {
        this.rootView = rootView;
        this.llLiveOver = llLiveOver;
        this.tvLiveOverText = tvLiveOverText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutGrayLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGrayLiveBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent's layout params still reach the root.
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_gray_live_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGrayLiveBadgeBinding bind(@NonNull View rootView) {
        // Cast up front, so a root that is not a LinearLayout fails with ClassCastException before
        // the child lookup.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = IdRes2.tv_live_over_text;
        TextView tvLiveOverText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLiveOverText != null) {
            return new LayoutGrayLiveBadgeBinding((LinearLayout) rootView, linearLayout, tvLiveOverText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
