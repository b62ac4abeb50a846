/*
 * Wraps the inflated layout_episode_hint_header view tree, whose root must be a LinearLayout, and
 * exposes that root through getRoot. Both inflate overloads build the tree and hand it to bind,
 * which casts the root and wraps it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutEpisodeHintHeaderBinding implements ViewBinding {

    private final LinearLayout rootView;

    private LayoutEpisodeHintHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEpisodeHintHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEpisodeHintHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets a non-null parent supply layout params. Attaching
        // is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_episode_hint_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEpisodeHintHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutEpisodeHintHeaderBinding((LinearLayout) rootView);
    }
}
