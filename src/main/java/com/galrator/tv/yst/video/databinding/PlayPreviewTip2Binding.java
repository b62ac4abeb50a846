/*
 * Binds a preview tip layout rooted at a FrameLayout and exposes ten child views found by id. Both
 * inflate overloads end in bind, which checks each child in a fixed order, builds the binding only
 * when all ten exist, and otherwise throws a NullPointerException naming the first absent one.
 * Unlike PlayDeviceWeakTipBinding, previewTipRoot here is a LinearLayout child looked up by the
 * preview_tip_root id, not the root view itself.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class PlayPreviewTip2Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to FrameLayout after all lookups
     * succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as SimpleDraweeView, while LayoutVideoPaidRightsErrorBinding binds the same bg_guide
     * id as an ImageView; each binding expects the type its own layout declares.
     */
    @NonNull
    public final SimpleDraweeView bgGuide;

    @NonNull
    public final DrawTextView btnGuideV2;

    @NonNull
    public final DrawTextView confirmView;

    @NonNull
    public final LinearLayout llGuideV2;

    @NonNull
    public final ImageView previewLl;

    @NonNull
    public final TvTextView previewPlayTipLeft;

    @NonNull
    public final TvTextView previewPlayTipRight;

    /**
     * Found as a descendant of the root, so it is a different view from the one getRoot returns.
     */
    @NonNull
    public final LinearLayout previewTipRoot;

    @NonNull
    public final TvTextView tvGuideV2;

    @NonNull
    public final TvTextView tvHighlightGuideV2;

    /**
     * Private; bind calls it only once every child lookup has returned non-null.
     */
    private PlayPreviewTip2Binding(@NonNull FrameLayout rootView,
            @NonNull SimpleDraweeView bgGuide, @NonNull DrawTextView btnGuideV2,
            @NonNull DrawTextView confirmView, @NonNull LinearLayout llGuideV2,
            @NonNull ImageView previewLl, @NonNull TvTextView previewPlayTipLeft,
            @NonNull TvTextView previewPlayTipRight, @NonNull LinearLayout previewTipRoot,
            @NonNull TvTextView tvGuideV2, @NonNull TvTextView tvHighlightGuideV2) {
        this.rootView = rootView;
        this.bgGuide = bgGuide;
        this.btnGuideV2 = btnGuideV2;
        this.confirmView = confirmView;
        this.llGuideV2 = llGuideV2;
        this.previewLl = previewLl;
        this.previewPlayTipLeft = previewPlayTipLeft;
        this.previewPlayTipRight = previewPlayTipRight;
        this.previewTipRoot = previewTipRoot;
        this.tvGuideV2 = tvGuideV2;
        this.tvHighlightGuideV2 = tvHighlightGuideV2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayPreviewTip2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view manually, so bind receives the inflated view
     * rather than parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static PlayPreviewTip2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.play_preview_tip2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayPreviewTip2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        missingId: {
            id = ViewIds.bg_guide;
            SimpleDraweeView bgGuide = ViewBindings.findChildViewById(rootView, id);
            if (bgGuide == null) {
                break missingId;
            }

            id = ViewIds.btn_guide_v2;
            DrawTextView btnGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideV2 == null) {
                break missingId;
            }

            id = ViewIds.confirm_view;
            DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = ViewIds.ll_guide_v2;
            LinearLayout llGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (llGuideV2 == null) {
                break missingId;
            }

            id = ViewIds.preview_ll;
            ImageView previewLl = ViewBindings.findChildViewById(rootView, id);
            if (previewLl == null) {
                break missingId;
            }

            id = ViewIds.preview_play_tip_left;
            TvTextView previewPlayTipLeft = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipLeft == null) {
                break missingId;
            }

            id = ViewIds.preview_play_tip_right;
            TvTextView previewPlayTipRight = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipRight == null) {
                break missingId;
            }

            // The lookup searches only the root's descendants, so this id must sit on a view below
            // the root; giving the root itself this id would not satisfy it.
            id = ViewIds.preview_tip_root;
            LinearLayout previewTipRoot = ViewBindings.findChildViewById(rootView, id);
            if (previewTipRoot == null) {
                break missingId;
            }

            id = ViewIds.tv_guide_v2;
            TvTextView tvGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideV2 == null) {
                break missingId;
            }

            id = ViewIds.tv_highlight_guide_v2;
            TvTextView tvHighlightGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHighlightGuideV2 == null) {
                break missingId;
            }

            // The FrameLayout cast comes last, so a wrong root type shows up as ClassCastException
            // only after all ten children are found.
            return new PlayPreviewTip2Binding((FrameLayout) rootView, bgGuide, btnGuideV2,
                    confirmView, llGuideV2, previewLl, previewPlayTipLeft, previewPlayTipRight,
                    previewTipRoot, tvGuideV2, tvHighlightGuideV2);
        }
        // For example, with bg_guide found and btn_guide_v2 absent, id holds btn_guide_v2 here and
        // the remaining eight lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
