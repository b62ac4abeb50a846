/*
 * Wraps a layout whose root view is itself a TopGroupWidgetV3, so the same widget is exposed both
 * as the binding root and as uniteTopLayout. The inflate methods build the view tree and then hand
 * it to bind, which casts the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.qe3;

import com.galrator.tv.yst.video.ui.unite.TopGroupWidgetV3;

public final class VideoLayoutTopLayoutStaticBinding implements ViewBinding {

    @NonNull
    private final TopGroupWidgetV3 rootView;

    @NonNull
    public final TopGroupWidgetV3 uniteTopLayout;

    private VideoLayoutTopLayoutStaticBinding(@NonNull TopGroupWidgetV3 rootView, @NonNull TopGroupWidgetV3 uniteTopLayout) {
        this.rootView = rootView;
        this.uniteTopLayout = uniteTopLayout;
    }

    @Override
    @NonNull
    public TopGroupWidgetV3 getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutTopLayoutStaticBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutTopLayoutStaticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so that adding to the parent happens only here; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(qe3.video_layout_top_layout_static, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutTopLayoutStaticBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
          }
        
        // The root is the only bound view, so both fields end up holding the same object; a root
        // of any other type makes this cast throw ClassCastException.
        TopGroupWidgetV3 uniteTopLayout = (TopGroupWidgetV3) rootView;
        return new VideoLayoutTopLayoutStaticBinding((TopGroupWidgetV3) rootView, uniteTopLayout);
    }
}
