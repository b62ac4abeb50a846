/*
 * Binds one list section of the projection end page: a ConstraintLayout with a listCards
 * TvRecyclerView and a listName TextView. bind looks up the cards list first, then the name, and
 * throws naming the id that failed. Callers either inflate
 * layout_projection_end_page_widget_list_item, which then calls bind, or bind an existing view.
 * getRoot returns the ConstraintLayout.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutProjectionEndPageWidgetListItemBinding implements ViewBinding {

    @NonNull
    public final TvRecyclerView listCards;

    @NonNull
    public final TextView listName;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * tvRecyclerView becomes listCards and textView becomes listName; the order matches bind's
     * call.
     */
    private LayoutProjectionEndPageWidgetListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TvRecyclerView tvRecyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.listCards = tvRecyclerView;
        this.listName = textView;
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetListItemBinding bind(@NonNull View view) {
        // Cards before name: if list_cards is missing, binding stops at once and the message names
        // list_cards whatever the state of list_name.
        int id = IdRes.list_cards;
        TvRecyclerView tvRecyclerView = (TvRecyclerView) ViewBindings.findChildViewById(view, id);
        if (tvRecyclerView != null) {
            id = IdRes.list_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // ConstraintLayout raises ClassCastException here.
                return new LayoutProjectionEndPageWidgetListItemBinding((ConstraintLayout) view, tvRecyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent only for layout params; attachToParent true adds the view by
        // hand and needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutRes.layout_projection_end_page_widget_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
