/*
 * Wraps the inflated guide-tip layout, a LinearLayout root holding an image, a text view and a
 * ConstraintLayout, and exposes those views as final fields. Both inflate overloads end in bind.
 * bind looks up each child by ID and either builds the holder or throws an exception naming the
 * first missing ID. The inflater is never allowed to attach the view itself; when attaching is
 * requested, it happens afterwards through addView.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutGuideTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGuide;

    @NonNull
    public final TextView topTextGuide;

    @NonNull
    public final ConstraintLayout topTip;

    private LayoutGuideTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGuide,
            @NonNull TextView topTextGuide, @NonNull ConstraintLayout topTip) {
        this.rootView = rootView;
        this.imgGuide = imgGuide;
        this.topTextGuide = topTextGuide;
        this.topTip = topTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the view is inflated without parent-derived layout params and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so parent only supplies layout
        // params here. If attachToParent is true, parent must be non-null, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.layout_guide_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideTipBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so after a break the throw below
        // reports that ID. Lookups run img_guide, top_text_guide, top_tip, and only the first
        // missing one is reported.
        missingId: {
            id = R.id.img_guide;
            ImageView imgGuide = rootView.findViewById(id);
            if (imgGuide == null) {
                break missingId;
            }

            id = R.id.top_text_guide;
            TextView topTextGuide = rootView.findViewById(id);
            if (topTextGuide == null) {
                break missingId;
            }

            id = R.id.top_tip;
            ConstraintLayout topTip = rootView.findViewById(id);
            if (topTip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a LinearLayout.
            return new LayoutGuideTipBinding((LinearLayout) rootView, imgGuide, topTextGuide,
                    topTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
