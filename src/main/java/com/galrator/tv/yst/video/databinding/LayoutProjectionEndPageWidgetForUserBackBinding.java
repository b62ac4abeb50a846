/*
 * Binds an end-page layout rooted at a NestedScrollView that holds an endpageButton text, an
 * endpapgeTitle text and the recommendList TvRecyclerView. bind resolves the three children in
 * order, then exposes the root under two fields, rootView and scrollView. inflate creates the view
 * from layout_projection_end_page_widget_for_user_back and delegates to bind. A missing child ends
 * binding with a NullPointerException naming its id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutProjectionEndPageWidgetForUserBackBinding implements ViewBinding {

    @NonNull
    public final TextView endpageButton;

    @NonNull
    public final TextView endpapgeTitle;

    @NonNull
    public final TvRecyclerView recommendList;

    @NonNull
    private final NestedScrollView rootView;

    /**
     * Same object as rootView, so scrolling or measuring through either field acts on one view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * bind passes the same NestedScrollView as the first and last argument; the rest map in order
     * to endpageButton, endpapgeTitle and recommendList.
     */
    private LayoutProjectionEndPageWidgetForUserBackBinding(@NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TvRecyclerView tvRecyclerView, @NonNull NestedScrollView nestedScrollView2) {
        this.rootView = nestedScrollView;
        this.endpageButton = textView;
        this.endpapgeTitle = textView2;
        this.recommendList = tvRecyclerView;
        this.scrollView = nestedScrollView2;
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetForUserBackBinding bind(@NonNull View view) {
        // Lookups run endpage_button, endpapge_title, recommend_list; if the button is found but
        // the title is not, the message names endpapge_title even when recommend_list is also
        // absent.
        int id = IdRes.endpage_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = IdRes.endpapge_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = IdRes.recommend_list;
                TvRecyclerView tvRecyclerView = (TvRecyclerView) ViewBindings.findChildViewById(view, id);
                if (tvRecyclerView != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a NestedScrollView throws ClassCastException here rather than earlier.
                    NestedScrollView root = (NestedScrollView) view;
                    return new LayoutProjectionEndPageWidgetForUserBackBinding(root, textView, textView2, tvRecyclerView, root);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetForUserBackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetForUserBackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root, not the parent;
        // attachToParent true then needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutRes.layout_projection_end_page_widget_for_user_back, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
