/*
 * Binds fragment_dynamic_view to typed views for a root that must be a
 * DynamicWrapperContainerView. bind looks up dynamicView and then videoview_container beneath the
 * root and reuses the root as flContainer. The first missing view ends binding with a
 * NullPointerException that names its resource. getRoot returns the root with its own type, so
 * callers need no cast.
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

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;
import com.galrator.tv.yst.R;
import com.vallevan.lib.dynamic.DynamicWrapperContainerView;

public final class FragmentDynamicViewBinding implements ViewBinding {
    @NonNull
    private final DynamicWrapperContainerView rootView;

    @NonNull
    public final DynamicViewContainer dynamicView;

    /**
     * Same object as rootView, filled by cast in bind.
     */
    @NonNull
    public final DynamicWrapperContainerView flContainer;

    @NonNull
    public final FrameLayout videoviewContainer;

    private FragmentDynamicViewBinding(@NonNull DynamicWrapperContainerView rootView,
            @NonNull DynamicViewContainer dynamicView, @NonNull DynamicWrapperContainerView flContainer,
            @NonNull FrameLayout videoviewContainer) {
        this.rootView = rootView;
        this.dynamicView = dynamicView;
        this.flContainer = flContainer;
        this.videoviewContainer = videoviewContainer;
    }

    @Override
    @NonNull
    public DynamicWrapperContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A parent, if given, only shapes the root's layout params here; attaching is left to the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dynamic_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicViewBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.dynamicView;
            DynamicViewContainer dynamicView = ViewBindings.findChildViewById(rootView, id);
            if (dynamicView == null) {
                break missingId;
            }

            DynamicWrapperContainerView flContainer;
            // This cast runs only after dynamicView is found, so a root of another type fails with
            // ClassCastException only when that child exists.
            flContainer = (DynamicWrapperContainerView) rootView;

            id = R.id.videoview_container;
            FrameLayout videoviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoviewContainer == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as flContainer.
            return new FragmentDynamicViewBinding((DynamicWrapperContainerView) rootView, dynamicView, flContainer,
                    videoviewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
