/*
 * Binds the list-end variant of the end page: the same endpageButton, endpapgeTitle, recommendList
 * and NestedScrollView root as the other end page binding, plus second, a TextView, and secondBg,
 * a plain View. bind resolves five children in a fixed order and casts the root midway through. It
 * builds the holder only when all of them exist, and otherwise throws naming the id tried last.
 * inflate creates the view from layout_projection_end_page_widget_list_end and delegates to bind.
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

public final class LayoutProjectionEndPageWidgetListEndBinding implements ViewBinding {

    @NonNull
    public final TextView endpageButton;

    @NonNull
    public final TextView endpapgeTitle;

    @NonNull
    public final TvRecyclerView recommendList;

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView second;

    /**
     * Typed as a plain View, so callers get only View methods here without casting.
     */
    @NonNull
    public final View secondBg;

    /**
     * Argument order matters: nestedScrollView and nestedScrollView2 are the same object from
     * bind, textView3 becomes second and view becomes secondBg.
     */
    private LayoutProjectionEndPageWidgetListEndBinding(@NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TvRecyclerView tvRecyclerView, @NonNull NestedScrollView nestedScrollView2, @NonNull TextView textView3, @NonNull View view) {
        this.rootView = nestedScrollView;
        this.endpageButton = textView;
        this.endpapgeTitle = textView2;
        this.recommendList = tvRecyclerView;
        this.scrollView = nestedScrollView2;
        this.second = textView3;
        this.secondBg = view;
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetListEndBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so with the first three children present but second
        // missing, the message names second.
        int id = IdRes.endpage_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = IdRes.endpapge_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = IdRes.recommend_list;
                TvRecyclerView tvRecyclerView = (TvRecyclerView) ViewBindings.findChildViewById(view, id);
                if (tvRecyclerView != null) {
                    // The cast sits between lookups, so a root that is not a NestedScrollView
                    // fails with ClassCastException before second and second_bg are searched, even
                    // if those are missing too.
                    NestedScrollView root = (NestedScrollView) view;
                    id = IdRes.second;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = IdRes.second_bg;
                        // No cast here: any view type carrying the second_bg id is accepted.
                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById != null) {
                            return new LayoutProjectionEndPageWidgetListEndBinding(root, textView, textView2, tvRecyclerView, root, textView3, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetListEndBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutProjectionEndPageWidgetListEndBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives layout params only; the view is added by hand when attachToParent is
        // true, which then requires a non-null parent.
        View inflate = layoutInflater.inflate(LayoutRes.layout_projection_end_page_widget_list_end, viewGroup, false);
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
