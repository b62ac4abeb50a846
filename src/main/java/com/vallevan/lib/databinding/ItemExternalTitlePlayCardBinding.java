/*
 * Binds a small card layout made of a round portrait image and a title text, exposing the card's
 * root row both through getRoot and as the flItem field. inflate builds the tree from
 * LayoutIds.item_external_title_play_card and passes it to bind. bind looks up the two children
 * and throws an exception naming whichever one is missing first.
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

import com.galrator.tv.yst.widget.CircleImageView;

public final class ItemExternalTitlePlayCardBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root, cast to LinearLayout, for both.
     */
    @NonNull
    public final LinearLayout flItem;
    @NonNull
    public final CircleImageView ivExternalPortrait;
    @NonNull
    public final TextView tvExternalTitle;
    @NonNull
    private final LinearLayout rootView;

    private ItemExternalTitlePlayCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flItem, @NonNull CircleImageView ivExternalPortrait, @NonNull TextView tvExternalTitle) {
        this.rootView = rootView;
        this.flItem = flItem;
        this.ivExternalPortrait = ivExternalPortrait;
        this.tvExternalTitle = tvExternalTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemExternalTitlePlayCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExternalTitlePlayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent's layout params still apply. Attaching afterwards
        // then requires parent to be non-null.
        View root = inflater.inflate(LayoutIds.item_external_title_play_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExternalTitlePlayCardBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type fails here with ClassCastException
        // before any missing child is reported.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = IdRes2.iv_external_portrait;
        CircleImageView ivExternalPortrait = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivExternalPortrait != null) {
            id = IdRes2.tv_external_title;
            TextView tvExternalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExternalTitle != null) {
                return new ItemExternalTitlePlayCardBinding((LinearLayout) rootView, linearLayout, ivExternalPortrait, tvExternalTitle);
            }
        }
        // id holds the last id tried: iv_external_portrait if the portrait is absent, otherwise
        // tv_external_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
