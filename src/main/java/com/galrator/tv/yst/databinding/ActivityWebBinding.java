/*
 * Binds the web screen layout: a FrameLayout root plus two children, blank_view and container,
 * looked up by id in bind. Both inflate methods also end in bind. A missing child aborts with an
 * exception naming its id, so a returned binding has both fields set.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View blankView;

    @NonNull
    public final FrameLayout container;

    private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull View blankView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.blankView = blankView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.blank_view;
            // blankView is typed as plain View, so any view class carrying this id is accepted.
            View blankView = ViewBindings.findChildViewById(rootView, id);
            if (blankView == null) {
                break missingId;
            }

            id = R.id.container;
            // The generic lookup is cast to FrameLayout at this assignment. A view of another
            // class with this id therefore throws ClassCastException rather than being reported
            // missing.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new ActivityWebBinding((FrameLayout) rootView, blankView, container);
        }
        // Reached only after a break. If both children are absent, id holds blank_view, since it
        // is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
