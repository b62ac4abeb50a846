/*
 * Gives typed access to the seventeen child views of the play_preview_tip2_toast layout, which has
 * a FrameLayout root. Both inflate overloads create the tree and pass it to bind. bind looks up
 * each required child by ID in a fixed order and returns a binding only when every lookup
 * succeeds. The first missing child ends the search and is reported by its resource name in a
 * NullPointerException, so a layout that drops or renames any of these IDs fails at bind time
 * rather than leaving a null field.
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

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class PlayPreviewTip2ToastBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; it is the view bind received, cast to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleDraweeView bgGuide;

    @NonNull
    public final DrawTextView btnGuideV2;

    @NonNull
    public final DrawTextView confirmView;

    @NonNull
    public final BiliImageView ivPromptIcon;

    @NonNull
    public final LinearLayout llGuideV2;

    @NonNull
    public final LinearLayout llGuideWeak;

    @NonNull
    public final LinearLayout llPrompt;

    /**
     * The view under preview_ll must be an ImageView or a subclass, because the generic lookup
     * result is cast to this type when bind assigns it.
     */
    @NonNull
    public final ImageView previewLl;

    @NonNull
    public final TvTextView previewPlayTipLeft;

    @NonNull
    public final TvTextView previewPlayTipRight;

    @NonNull
    public final LinearLayout previewTipRoot;

    @NonNull
    public final TvTextView tvGuideBtn;

    @NonNull
    public final TvTextView tvGuideV2;

    @NonNull
    public final TvTextView tvGuideWeak;

    @NonNull
    public final TvTextView tvHighlightGuideV2;

    @NonNull
    public final TvTextView tvPromptLeft;

    @NonNull
    public final TvTextView tvPromptRight;

    /**
     * Private so instances come only from bind, which guarantees every field is non-null before
     * calling it.
     */
    private PlayPreviewTip2ToastBinding(@NonNull FrameLayout rootView,
            @NonNull SimpleDraweeView bgGuide, @NonNull DrawTextView btnGuideV2,
            @NonNull DrawTextView confirmView, @NonNull BiliImageView ivPromptIcon,
            @NonNull LinearLayout llGuideV2, @NonNull LinearLayout llGuideWeak,
            @NonNull LinearLayout llPrompt, @NonNull ImageView previewLl,
            @NonNull TvTextView previewPlayTipLeft, @NonNull TvTextView previewPlayTipRight,
            @NonNull LinearLayout previewTipRoot, @NonNull TvTextView tvGuideBtn,
            @NonNull TvTextView tvGuideV2, @NonNull TvTextView tvGuideWeak,
            @NonNull TvTextView tvHighlightGuideV2, @NonNull TvTextView tvPromptLeft,
            @NonNull TvTextView tvPromptRight) {
        this.rootView = rootView;
        this.bgGuide = bgGuide;
        this.btnGuideV2 = btnGuideV2;
        this.confirmView = confirmView;
        this.ivPromptIcon = ivPromptIcon;
        this.llGuideV2 = llGuideV2;
        this.llGuideWeak = llGuideWeak;
        this.llPrompt = llPrompt;
        this.previewLl = previewLl;
        this.previewPlayTipLeft = previewPlayTipLeft;
        this.previewPlayTipRight = previewPlayTipRight;
        this.previewTipRoot = previewTipRoot;
        this.tvGuideBtn = tvGuideBtn;
        this.tvGuideV2 = tvGuideV2;
        this.tvGuideWeak = tvGuideWeak;
        this.tvHighlightGuideV2 = tvHighlightGuideV2;
        this.tvPromptLeft = tvPromptLeft;
        this.tvPromptRight = tvPromptRight;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayPreviewTip2ToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayPreviewTip2ToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root itself; parent
        // still supplies layout params. The separate addView does the attaching, so a true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(LayoutRes10.play_preview_tip2_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayPreviewTip2ToastBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it holds exactly the ID that was not
        // found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below, and the block ends
        // in a return, so the error path runs only after a break.
        missingId: {
            id = IdRes9.bg_guide;
            // findChildViewById returns null when no descendant has this ID. The checks run in
            // declaration order, so if both bg_guide and tv_prompt_right are missing, only
            // bg_guide is reported.
            SimpleDraweeView bgGuide = ViewBindings.findChildViewById(rootView, id);
            if (bgGuide == null) {
                break missingId;
            }

            id = IdRes9.btn_guide_v2;
            DrawTextView btnGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (btnGuideV2 == null) {
                break missingId;
            }

            id = IdRes9.confirm_view;
            DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = IdRes9.iv_prompt_icon;
            BiliImageView ivPromptIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPromptIcon == null) {
                break missingId;
            }

            id = IdRes9.ll_guide_v2;
            LinearLayout llGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (llGuideV2 == null) {
                break missingId;
            }

            id = IdRes9.ll_guide_weak;
            LinearLayout llGuideWeak = ViewBindings.findChildViewById(rootView, id);
            if (llGuideWeak == null) {
                break missingId;
            }

            id = IdRes9.ll_prompt;
            LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
            if (llPrompt == null) {
                break missingId;
            }

            id = IdRes9.preview_ll;
            ImageView previewLl = ViewBindings.findChildViewById(rootView, id);
            if (previewLl == null) {
                break missingId;
            }

            id = IdRes9.preview_play_tip_left;
            TvTextView previewPlayTipLeft = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipLeft == null) {
                break missingId;
            }

            id = IdRes9.preview_play_tip_right;
            TvTextView previewPlayTipRight = ViewBindings.findChildViewById(rootView, id);
            if (previewPlayTipRight == null) {
                break missingId;
            }

            id = IdRes9.preview_tip_root;
            LinearLayout previewTipRoot = ViewBindings.findChildViewById(rootView, id);
            if (previewTipRoot == null) {
                break missingId;
            }

            id = IdRes9.tv_guide_btn;
            TvTextView tvGuideBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideBtn == null) {
                break missingId;
            }

            id = IdRes9.tv_guide_v2;
            TvTextView tvGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideV2 == null) {
                break missingId;
            }

            id = IdRes9.tv_guide_weak;
            TvTextView tvGuideWeak = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideWeak == null) {
                break missingId;
            }

            id = IdRes9.tv_highlight_guide_v2;
            TvTextView tvHighlightGuideV2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHighlightGuideV2 == null) {
                break missingId;
            }

            id = IdRes9.tv_prompt_left;
            TvTextView tvPromptLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptLeft == null) {
                break missingId;
            }

            id = IdRes9.tv_prompt_right;
            TvTextView tvPromptRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptRight == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new PlayPreviewTip2ToastBinding((FrameLayout) rootView, bgGuide, btnGuideV2,
                    confirmView, ivPromptIcon, llGuideV2, llGuideWeak, llPrompt, previewLl,
                    previewPlayTipLeft, previewPlayTipRight, previewTipRoot, tvGuideBtn, tvGuideV2,
                    tvGuideWeak, tvHighlightGuideV2, tvPromptLeft, tvPromptRight);
        }
        // Converts the numeric ID left in id into its full resource name, so the message names the
        // missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
