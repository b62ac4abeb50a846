/*
 * Wraps one inflated paid-rights error layout whose root is a LinearLayout, giving typed, non-null
 * access to twenty-one of its child views plus the root. Callers either inflate the layout through
 * one of the two inflate overloads or hand an already inflated view to bind, and both routes end
 * in bind. bind looks up every required child by id in a fixed order and throws a
 * NullPointerException naming the first one absent. The private constructor only stores
 * references, so every instance that exists has all fields filled, and each call to inflate or
 * bind yields a new instance.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlTitleLayout;
import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class LayoutVideoPaidRightsErrorBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the same object that was passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView here, while PlayPreviewTip2Binding binds the same bg_guide id as a
     * SimpleDraweeView; each binding expects the type its own layout declares for that id.
     */
    @NonNull
    public final ImageView bgGuide;

    @NonNull
    public final SimpleDraweeView bgGuidePic;

    @NonNull
    public final DrawTextView btnGuideV2;

    @NonNull
    public final DrawTextView confirmView;

    @NonNull
    public final ImageView confirmViewTicket;

    @NonNull
    public final BiliImageView cover;

    @NonNull
    public final FrameLayout flFullScreenView;

    @NonNull
    public final BiliImageView fullCover;

    @NonNull
    public final ImageView imgGuide;

    @NonNull
    public final LinearLayout llFullScreenTip;

    /**
     * The field name aside, this is bound as a ConstraintLayout, so the layout must declare that
     * type for this id.
     */
    @NonNull
    public final ConstraintLayout llFullScreenTipTicket;

    @NonNull
    public final LinearLayout llGuideV2;

    @NonNull
    public final PlayerControlTitleLayout playerControlTitle;

    @NonNull
    public final ImageView previewLl;

    @NonNull
    public final TvTextView previewPlayTipLeft;

    @NonNull
    public final TextView previewPlayTipLeftTicket;

    @NonNull
    public final TvTextView previewPlayTipRight;

    @NonNull
    public final TextView previewPlayTipRightTicket;

    /**
     * Typed only as View, so any widget carrying the right_line_view id satisfies bind.
     */
    @NonNull
    public final View rightLineView;

    @NonNull
    public final TvTextView tvGuideV2;

    @NonNull
    public final TvTextView tvHighlightGuideV2;

    /**
     * Private so that instances come only from bind, after every lookup has returned non-null; it
     * stores the references without checking them again.
     */
    private LayoutVideoPaidRightsErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgGuide,
            @NonNull SimpleDraweeView bgGuidePic, @NonNull DrawTextView btnGuideV2,
            @NonNull DrawTextView confirmView, @NonNull ImageView confirmViewTicket,
            @NonNull BiliImageView cover, @NonNull FrameLayout flFullScreenView,
            @NonNull BiliImageView fullCover, @NonNull ImageView imgGuide,
            @NonNull LinearLayout llFullScreenTip, @NonNull ConstraintLayout llFullScreenTipTicket,
            @NonNull LinearLayout llGuideV2, @NonNull PlayerControlTitleLayout playerControlTitle,
            @NonNull ImageView previewLl, @NonNull TvTextView previewPlayTipLeft,
            @NonNull TextView previewPlayTipLeftTicket, @NonNull TvTextView previewPlayTipRight,
            @NonNull TextView previewPlayTipRightTicket, @NonNull View rightLineView,
            @NonNull TvTextView tvGuideV2, @NonNull TvTextView tvHighlightGuideV2) {
        this.rootView = rootView;
        this.bgGuide = bgGuide;
        this.bgGuidePic = bgGuidePic;
        this.btnGuideV2 = btnGuideV2;
        this.confirmView = confirmView;
        this.confirmViewTicket = confirmViewTicket;
        this.cover = cover;
        this.flFullScreenView = flFullScreenView;
        this.fullCover = fullCover;
        this.imgGuide = imgGuide;
        this.llFullScreenTip = llFullScreenTip;
        this.llFullScreenTipTicket = llFullScreenTipTicket;
        this.llGuideV2 = llGuideV2;
        this.playerControlTitle = playerControlTitle;
        this.previewLl = previewLl;
        this.previewPlayTipLeft = previewPlayTipLeft;
        this.previewPlayTipLeftTicket = previewPlayTipLeftTicket;
        this.previewPlayTipRight = previewPlayTipRight;
        this.previewPlayTipRightTicket = previewPlayTipRightTicket;
        this.rightLineView = rightLineView;
        this.tvGuideV2 = tvGuideV2;
        this.tvHighlightGuideV2 = tvHighlightGuideV2;
    }

    /**
     * Returns the view handed to bind, so after the one-argument inflate the caller must add this
     * view to a parent itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so root layout attributes that need a parent to
     * build LayoutParams are not applied.
     */
    @NonNull
    public static LayoutVideoPaidRightsErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root gets LayoutParams generated from it; parent
     * must be non-null when attachToParent is true, or addView below throws a
     * NullPointerException.
     */
    @NonNull
    public static LayoutVideoPaidRightsErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layout_video_paid_rights_error, parent, false);
        // Attaching here rather than through the inflater keeps the inflated view as the value
        // passed to bind, since LayoutInflater.inflate with attach set returns the parent instead
        // of the new view.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws for a missing child, the view already added to parent above stays there.
        return bind(root);
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches the root's descendants, so
     * each id must belong to a view below the root rather than to the root itself.
     */
    @NonNull
    public static LayoutVideoPaidRightsErrorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup so that a break leaves it naming the view that
            // failed; for example, if bg_guide resolves but bg_guide_pic does not, the message
            // names bg_guide_pic and none of the later nineteen lookups run.
            id = ViewIds.bg_guide;
            ImageView bgGuide = ViewBindings.findChildViewById(rootView, id);
            if (bgGuide == null) {
                break missingId;
            }

            id = ViewIds.bg_guide_pic;
            SimpleDraweeView bgGuidePic = ViewBindings.findChildViewById(rootView, id);
            if (bgGuidePic == null) {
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

            id = ViewIds.confirm_view_ticket;
            ImageView confirmViewTicket = ViewBindings.findChildViewById(rootView, id);
            if (confirmViewTicket == null) {
                break missingId;
            }

            id = ViewIds.cover;
            BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = ViewIds.fl_full_screen_view;
            FrameLayout flFullScreenView = ViewBindings.findChildViewById(rootView, id);
            if (flFullScreenView == null) {
                break missingId;
            }

            id = ViewIds.full_cover;
            BiliImageView fullCover = ViewBindings.findChildViewById(rootView, id);
            if (fullCover == null) {
                break missingId;
            }

            id = ViewIds.img_guide;
            ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
            if (imgGuide == null) {
                break missingId;
            }

            id = ViewIds.ll_full_screen_tip;
            LinearLayout llFullScreenTip = ViewBindings.findChildViewById(rootView, id);
            if (llFullScreenTip == null) {
                break missingId;
            }

            id = ViewIds.ll_full_screen_tip_ticket;
            ConstraintLayout llFullScreenTipTicket = ViewBindings.findChildViewById(rootView, id);
            if (llFullScreenTipTicket == null) {
                break missingId;
            }

            id = ViewIds.ll_guide_v2;
            LinearLayout llGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (llGuideV2 == null) {
                break missingId;
            }

            id = ViewIds.player_control_title;
            PlayerControlTitleLayout playerControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerControlTitle == null) {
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

            id = ViewIds.preview_play_tip_left_ticket;
            TextView previewPlayTipLeftTicket = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipLeftTicket == null) {
                break missingId;
            }

            id = ViewIds.preview_play_tip_right;
            TvTextView previewPlayTipRight = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipRight == null) {
                break missingId;
            }

            id = ViewIds.preview_play_tip_right_ticket;
            TextView previewPlayTipRightTicket = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipRightTicket == null) {
                break missingId;
            }

            id = ViewIds.right_line_view;
            View rightLineView = ViewBindings.findChildViewById(rootView, id);
            if (rightLineView == null) {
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

            // The LinearLayout cast happens only after all twenty-one lookups succeed, so a root
            // of another type passes every check and then throws ClassCastException here.
            return new LayoutVideoPaidRightsErrorBinding((LinearLayout) rootView, bgGuide,
                    bgGuidePic, btnGuideV2, confirmView, confirmViewTicket, cover, flFullScreenView,
                    fullCover, imgGuide, llFullScreenTip, llFullScreenTipTicket, llGuideV2,
                    playerControlTitle, previewLl, previewPlayTipLeft, previewPlayTipLeftTicket,
                    previewPlayTipRight, previewPlayTipRightTicket, rightLineView, tvGuideV2,
                    tvHighlightGuideV2);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message, and throws Resources.NotFoundException if the
        // id is not among the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps bind's @NonNull result contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
