/*
 * Binds one key and value row of the player info list: a FrameLayout holding infoTextKey and
 * infoTextValue TextViews. Both children are required. bind checks the key first, then the value,
 * and reports the id of whichever check failed. inflate without a parent gives a detached row
 * whose layout params are not derived from any parent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

public final class LayoutPlayerInfoItemBinding implements ViewBinding {

    @NonNull
    public final TextView infoTextKey;

    @NonNull
    public final TextView infoTextValue;

    @NonNull
    private final FrameLayout rootView;

    /**
     * textView becomes the key and textView2 the value; swapping the arguments would swap what
     * each field shows.
     */
    private LayoutPlayerInfoItemBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.infoTextKey = textView;
        this.infoTextValue = textView2;
    }

    @NonNull
    public static LayoutPlayerInfoItemBinding bind(@NonNull View view) {
        // Key before value: if both are missing, id still holds info_text_key when the throw runs,
        // so that is the name reported.
        int id = IdRes.info_text_key;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = IdRes.info_text_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new LayoutPlayerInfoItemBinding((FrameLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPlayerInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPlayerInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // As in the other bindings, the parent is used only for layout params, and attachToParent
        // true needs a non-null parent for addView.
        View inflate = layoutInflater.inflate(LayoutRes.layout_player_info_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
