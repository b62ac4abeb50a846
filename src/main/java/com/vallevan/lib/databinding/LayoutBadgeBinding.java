/*
 * Binds an inflated badge layout whose root is a LinearLayout and exposes its image, text and
 * inner LinearLayout children as final fields. Both inflate overloads end in bind, which looks up
 * each child by id and either builds the binding or throws, naming the first child it could not
 * find.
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

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutBadgeBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final SimpleDraweeView badgeImage;

    public final TextView badgeText;

    public final LinearLayout llLive;

    private LayoutBadgeBinding(LinearLayout rootView, SimpleDraweeView badgeImage, TextView badgeText, LinearLayout llLive) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.llLive = llLive;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes LayoutInflater return the layout root itself
        // rather than the parent, so bind always gets the badge root. The parent still supplies
        // layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes3.layout_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeBinding bind(@NonNull View rootView) {
        // Records which lookup failed. The checks run badge_image, then badge_text, then ll_live,
        // so if both badge_text and ll_live are missing the message names badge_text.
        int id;
        SimpleDraweeView badgeImage = ViewBindings.findChildViewById(rootView, IdRes3.badge_image);
        if (badgeImage != null) {
            TextView badgeText = ViewBindings.findChildViewById(rootView, IdRes3.badge_text);
            if (badgeText != null) {
                LinearLayout llLive = ViewBindings.findChildViewById(rootView, IdRes3.ll_live);
                if (llLive != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // fails with ClassCastException.
                    return new LayoutBadgeBinding((LinearLayout) rootView, badgeImage, badgeText, llLive);
                }
                id = IdRes3.ll_live;
            } else {
                id = IdRes3.badge_text;
            }
        } else {
            id = IdRes3.badge_image;
        }
        // Turns the numeric id into its full resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
