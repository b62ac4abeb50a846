/*
 * Binds an episode-group list item: a FrameLayout root holding one title TextView. inflate creates
 * the view, optionally adds it to a parent, and passes it to bind. bind finds the title by ID or
 * throws naming the missing resource.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemEpisodeGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView uiTvTitle;

    private RecyclerViewItemEpisodeGroupBinding(@NonNull FrameLayout rootView,
            @NonNull TextView uiTvTitle) {
        this.rootView = rootView;
        this.uiTvTitle = uiTvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false attach flag give a detached view without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemEpisodeGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. When attachToParent is true, it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.recycler_view_item_episode_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemEpisodeGroupBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup either reaches the return or breaks with id still set to ui_tv_title
        // for the error message.
        missingId: {
            id = R.id.ui_tv_title;
            TextView uiTvTitle = rootView.findViewById(id);
            if (uiTvTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
            return new RecyclerViewItemEpisodeGroupBinding((FrameLayout) rootView, uiTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
