/*
 * Binds a small tip layout rooted at a FrameLayout, exposing three child views found by id and
 * exposing the root a second time as previewTipRoot. Either inflate overload ends in bind, which
 * checks the three children in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class PlayDeviceWeakTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DrawTextView confirmView;

    @NonNull
    public final TvTextView previewPlayTipLeft;

    @NonNull
    public final TvTextView previewPlayTipRight;

    /**
     * Not looked up by id: bind assigns the root here, so it is the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout previewTipRoot;

    private PlayDeviceWeakTipBinding(@NonNull FrameLayout rootView,
            @NonNull DrawTextView confirmView, @NonNull TvTextView previewPlayTipLeft,
            @NonNull TvTextView previewPlayTipRight, @NonNull FrameLayout previewTipRoot) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.previewPlayTipLeft = previewPlayTipLeft;
        this.previewPlayTipRight = previewPlayTipRight;
        this.previewTipRoot = previewTipRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayDeviceWeakTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view manually, so bind receives the inflated view
     * rather than parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static PlayDeviceWeakTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.play_device_weak_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayDeviceWeakTipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        missingId: {
            id = ViewIds.confirm_view;
            DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = ViewIds.preview_play_tip_left;
            TvTextView previewPlayTipLeft = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipLeft == null) {
                break missingId;
            }

            id = ViewIds.preview_play_tip_right;
            TvTextView previewPlayTipRight = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipRight == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it can never be missing; a root that
            // is not a FrameLayout fails with ClassCastException here, only after the three
            // lookups pass.
            FrameLayout previewTipRoot = (FrameLayout) rootView;

            return new PlayDeviceWeakTipBinding((FrameLayout) rootView, confirmView,
                    previewPlayTipLeft, previewPlayTipRight, previewTipRoot);
        }
        // id still holds the lookup that failed; for example, preview_play_tip_right when
        // confirm_view and preview_play_tip_left were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
