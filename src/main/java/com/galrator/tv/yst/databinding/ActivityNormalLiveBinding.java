/*
 * Gives typed access to the views of the activity_normal_live layout, whose FrameLayout root also
 * serves as uiFlPlayRoot. The inflate overloads create the layout and pass its root to bind. bind
 * looks up the error tips text, the video container and the UniteTitleCoverLayout in that order,
 * and either returns a filled holder or throws naming the first view it could not find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityNormalLiveBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvErrorTips;
    @NonNull
    public final FrameLayout uiFlPlayRoot;
    @NonNull
    public final FrameLayout uiFlVideo;
    @NonNull
    public final UniteTitleCoverLayout uniteCoverLayout;

    /**
     * Called only from bind; rootView and uiFlPlayRoot refer to the same FrameLayout.
     */
    private ActivityNormalLiveBinding(@NonNull FrameLayout rootView, @NonNull TextView tvErrorTips, @NonNull FrameLayout uiFlPlayRoot, @NonNull FrameLayout uiFlVideo, @NonNull UniteTitleCoverLayout uniteCoverLayout) {
        this.rootView = rootView;
        this.tvErrorTips = tvErrorTips;
        this.uiFlPlayRoot = uiFlPlayRoot;
        this.uiFlVideo = uiFlVideo;
        this.uniteCoverLayout = uniteCoverLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNormalLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNormalLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by hand afterwards,
        // so bind always receives the inflated layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_normal_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNormalLiveBinding bind(@NonNull View rootView) {
        int id = R.id.tv_error_tips;
        TextView tvErrorTips = (TextView) rootView.findViewById(id);
        if (tvErrorTips != null) {
            // The play root is the bound root itself, so this assignment needs no lookup and no
            // null check.
            FrameLayout uiFlPlayRoot = (FrameLayout) rootView;
            id = R.id.ui_fl_video;
            FrameLayout uiFlVideo = (FrameLayout) rootView.findViewById(id);
            if (uiFlVideo != null) {
                id = R.id.unite_cover_layout;
                UniteTitleCoverLayout uniteCoverLayout = (UniteTitleCoverLayout) rootView.findViewById(id);
                if (uniteCoverLayout != null) {
                    return new ActivityNormalLiveBinding((FrameLayout) rootView, tvErrorTips, uiFlPlayRoot, uiFlVideo, uniteCoverLayout);
                }
            }
        }
        // id holds the ID of the lookup that failed; with tv_error_tips and ui_fl_video present
        // but unite_cover_layout absent, the message carries the unite_cover_layout resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
