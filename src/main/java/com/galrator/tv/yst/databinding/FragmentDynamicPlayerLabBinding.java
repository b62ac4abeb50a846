/*
 * Binds fragment_dynamic_player_lab to typed views. inflate builds the tree, and bind resolves
 * dynamicView, playerLabTitle and scrollView by id beneath the root, while flContainer is the root
 * itself cast to FrameLayout. The first absent view stops binding with a NullPointerException that
 * names its resource.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;
import com.galrator.tv.yst.R;

public final class FragmentDynamicPlayerLabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DynamicViewContainer dynamicView;

    /**
     * Same object as rootView; bind fills it by cast, not by lookup.
     */
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView playerLabTitle;

    @NonNull
    public final NestedScrollView scrollView;

    private FragmentDynamicPlayerLabBinding(@NonNull FrameLayout rootView,
            @NonNull DynamicViewContainer dynamicView, @NonNull FrameLayout flContainer,
            @NonNull TextView playerLabTitle, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.dynamicView = dynamicView;
        this.flContainer = flContainer;
        this.playerLabTitle = playerLabTitle;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicPlayerLabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicPlayerLabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off so the parent only supplies layout params; a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_dynamic_player_lab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicPlayerLabBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The order of lookups decides which id is reported when several views are missing:
        // dynamicView first, then the title, then the scroll view.
        missingId: {
            id = R.id.dynamicView;
            DynamicViewContainer dynamicView = ViewBindings.findChildViewById(rootView, id);
            if (dynamicView == null) {
                break missingId;
            }

            // This cast runs after the dynamicView lookup, so a missing dynamicView is reported
            // before a root of the wrong type can raise ClassCastException.
            FrameLayout flContainer;
            flContainer = (FrameLayout) rootView;

            id = R.id.player_lab_title;
            TextView playerLabTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerLabTitle == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new FragmentDynamicPlayerLabBinding((FrameLayout) rootView, dynamicView,
                    flContainer, playerLabTitle, scrollView);
        }
        // Reached only by a break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
