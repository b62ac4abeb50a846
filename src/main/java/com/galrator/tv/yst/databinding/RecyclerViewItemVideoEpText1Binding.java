/*
 * Binds the recycler_view_item_video_ep_text1 layout, whose root is a single VideoEpView1. getRoot
 * and the title field return that same view. bind only checks for null and casts, and both inflate
 * overloads pass their inflated view to it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.video.VideoEpView1;

public final class RecyclerViewItemVideoEpText1Binding implements ViewBinding {
    @NonNull
    private final VideoEpView1 rootView;

    @NonNull
    public final VideoEpView1 title;

    private RecyclerViewItemVideoEpText1Binding(@NonNull VideoEpView1 rootView, @NonNull VideoEpView1 title) {
        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    public static RecyclerViewItemVideoEpText1Binding bind(@NonNull View rootView) {
        // Rejects only a null root, with the message rootView; there are no child views to find.
        if (rootView != null) {
            // The same VideoEpView1 is used as both the root and title; any other root type throws
            // ClassCastException.
            return new RecyclerViewItemVideoEpText1Binding((VideoEpView1) rootView, (VideoEpView1) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static RecyclerViewItemVideoEpText1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemVideoEpText1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so that the returned view is the item itself; any attaching
        // happens next, through addView on a non-null parent.
        View view = inflater.inflate(R.layout.recycler_view_item_video_ep_text1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public VideoEpView1 getRoot() {
        return this.rootView;
    }
}
