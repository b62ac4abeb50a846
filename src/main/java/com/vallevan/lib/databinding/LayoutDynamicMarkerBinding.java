/*
 * Binds a layout made of a single LottieAnimationView root, so getRoot and lottieStub return the
 * same view. Both inflate overloads inflate the view unattached, add it to the parent when asked,
 * and pass it to bind, which casts it without any child lookup.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutDynamicMarkerBinding implements ViewBinding {
    private final LottieAnimationView rootView;

    public final LottieAnimationView lottieStub;

    private LayoutDynamicMarkerBinding(LottieAnimationView rootView, LottieAnimationView lottieStub) {
        this.rootView = rootView;
        this.lottieStub = lottieStub;
    }

    public LottieAnimationView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDynamicMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the animation view itself. The parent only supplies
        // layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes3.layout_dynamic_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDynamicMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDynamicMarkerBinding bind(@NonNull View rootView) {
        // A null view gets NullPointerException("rootView"). A non-null view of another type fails
        // the cast.
        if (rootView != null) {
            // The same reference fills both fields because the animation view is the entire
            // layout.
            return new LayoutDynamicMarkerBinding((LottieAnimationView) rootView, (LottieAnimationView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
