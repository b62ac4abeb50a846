/*
 * Binds the "my" tab layout, a ConstraintLayout root holding five children: a plain view, a
 * content frame and three lists. Both inflate forms build the view tree and pass it to bind, which
 * finds each child by ID in order and throws on the first one absent. An instance is fully
 * populated and immutable once built.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * View binding for the "my" tab fragment layout
 */
public final class FragmentMyTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view type under fake_view satisfies the lookup. The only failure
     * here is absence.
     */
    @NonNull
    public final View fakeView;

    @NonNull
    public final FrameLayout flRightContent;

    @NonNull
    public final RecyclerView rvLeft;

    @NonNull
    public final TvRecyclerView rvRight;

    @NonNull
    public final RecyclerView rvUp;

    /**
     * Called only from bind once all five children are confirmed non-null.
     */
    private FragmentMyTabBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeView,
            @NonNull FrameLayout flRightContent, @NonNull RecyclerView rvLeft, @NonNull TvRecyclerView rvRight,
            @NonNull RecyclerView rvUp) {
        this.rootView = rootView;
        this.fakeView = fakeView;
        this.flRightContent = flRightContent;
        this.rvLeft = rvLeft;
        this.rvRight = rvRight;
        this.rvUp = rvUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_my_tab, parent, false);
        // Throws a NullPointerException when attachToParent is true but parent is null. The parent
        // is otherwise used only for layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyTabBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // id is updated before each search, so when a break exits this block, the error path below
        // reports exactly the ID whose lookup returned null.
        missingId: {
            id = IdRes6.fake_view;
            View fakeView = ViewBindings.findChildViewById(rootView, id);
            if (fakeView == null) {
                break missingId;
            }

            id = IdRes6.fl_right_content;
            FrameLayout flRightContent = ViewBindings.findChildViewById(rootView, id);
            if (flRightContent == null) {
                break missingId;
            }

            id = IdRes6.rv_left;
            RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
            if (rvLeft == null) {
                break missingId;
            }

            id = IdRes6.rv_right;
            TvRecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
            if (rvRight == null) {
                break missingId;
            }

            id = IdRes6.rv_up;
            RecyclerView rvUp = ViewBindings.findChildViewById(rootView, id);
            if (rvUp == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException here if the view passed to bind is not a
            // ConstraintLayout. It is checked only after all five children are found.
            return new FragmentMyTabBinding((ConstraintLayout) rootView, fakeView, flRightContent, rvLeft, rvRight,
                    rvUp);
        }
        // If the failing ID has no resource entry, getResourceName throws
        // Resources.NotFoundException instead of producing the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
