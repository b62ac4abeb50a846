/*
 * Wraps an inflated topic sub-content row layout and exposes its two required children, a recycler
 * list and a bold group title, as fields. Callers either inflate the layout through inflate, which
 * then calls bind, or pass an existing view to bind. bind looks up each child once, so the fields
 * and the root stay fixed for the life of the binding.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Binding wrapper for {@code res/layout/recycler_view_item_topic_sub_content_rv_v3.xml}.
 */
public final class RecyclerViewItemTopicSubContentRvV3Binding implements ViewBinding {
    /**
     * The layout root that getRoot returns, which is the same view that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseRecyclerView cstRv;

    @NonNull
    public final BoldTextView ctsTvGroupTitle;

    private RecyclerViewItemTopicSubContentRvV3Binding(@NonNull LinearLayout rootView,
            @NonNull BaseRecyclerView cstRv,
            @NonNull BoldTextView ctsTvGroupTitle) {
        this.rootView = rootView;
        this.cstRv = cstRv;
        this.ctsTvGroupTitle = ctsTvGroupTitle;
    }

    @NonNull
    public static RecyclerViewItemTopicSubContentRvV3Binding bind(@NonNull View view) {
        // Children are checked in order. The first missing one throws, with its resource name in
        // the message, so no partial binding is ever built.
        int id = IdRes6.cst_rv;
        BaseRecyclerView cstRv = ViewBindings.findChildViewById(view, id);
        if (cstRv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = IdRes6.cts_tv_group_title;
        BoldTextView ctsTvGroupTitle = ViewBindings.findChildViewById(view, id);
        if (ctsTvGroupTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast expects the layout's root to be a LinearLayout; any other root type fails here.
        return new RecyclerViewItemTopicSubContentRvV3Binding((LinearLayout) view, cstRv, ctsTvGroupTitle);
    }

    @NonNull
    public static RecyclerViewItemTopicSubContentRvV3Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout parameters against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemTopicSubContentRvV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the inflater returns
        // the row root rather than the parent. When attachToParent is true, parent must not be
        // null.
        View view = inflater.inflate(LayoutIds.recycler_view_item_topic_sub_content_rv_v3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
