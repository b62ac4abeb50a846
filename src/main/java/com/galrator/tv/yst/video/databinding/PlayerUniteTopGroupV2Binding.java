/*
 * Binds a layout rooted in a ConstraintLayout that contains five LinearLayout controls with image
 * and text views, a description text, a barrier, a placeholder and a nested rank ConstraintLayout.
 * inflate builds the view tree and optionally attaches it, then bind resolves twenty-two
 * descendant views by ID and takes one more, groupRoot, directly from the root. The first ID that
 * cannot be found aborts binding with an exception naming it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class PlayerUniteTopGroupV2Binding implements ViewBinding {
    /**
     * Refers to the same object as groupRoot once bind has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout btnBuy;
    @NonNull
    public final LinearLayout btnFavorite;
    @NonNull
    public final LinearLayout btnLike;
    @NonNull
    public final LinearLayout btnShare;
    @NonNull
    public final LinearLayout btnSubscribe;
    @NonNull
    public final Barrier descBarrier;
    /**
     * Assigned from the root rather than looked up. findChildViewById searches only the root's
     * descendants, so it could not return the root itself.
     */
    @NonNull
    public final ConstraintLayout groupRoot;
    /**
     * A ConstraintLayout Placeholder can take over the position of whichever view is assigned to
     * it through setContentId.
     */
    @NonNull
    public final Placeholder holderLeftBorder;
    @NonNull
    public final BiliImageView ivBuy;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivRankLevelCrown;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivSubscribe;
    @NonNull
    public final ConstraintLayout pgcRankLevel;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvFavorite;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvPgcRankDesc;
    @NonNull
    public final TextView tvPgcRankNo;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvSubscrib;

    private PlayerUniteTopGroupV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnBuy, @NonNull LinearLayout btnFavorite,
            @NonNull LinearLayout btnLike, @NonNull LinearLayout btnShare,
            @NonNull LinearLayout btnSubscribe, @NonNull Barrier descBarrier,
            @NonNull ConstraintLayout groupRoot, @NonNull Placeholder holderLeftBorder,
            @NonNull BiliImageView ivBuy, @NonNull ImageView ivFavorite, @NonNull ImageView ivLike,
            @NonNull ImageView ivRankLevelCrown, @NonNull ImageView ivShare,
            @NonNull ImageView ivSubscribe, @NonNull ConstraintLayout pgcRankLevel,
            @NonNull TextView tvBuy, @NonNull TextView tvDesc, @NonNull TextView tvFavorite,
            @NonNull TextView tvLike, @NonNull TextView tvPgcRankDesc,
            @NonNull TextView tvPgcRankNo, @NonNull TextView tvShare,
            @NonNull TextView tvSubscrib) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.btnFavorite = btnFavorite;
        this.btnLike = btnLike;
        this.btnShare = btnShare;
        this.btnSubscribe = btnSubscribe;
        this.descBarrier = descBarrier;
        this.groupRoot = groupRoot;
        this.holderLeftBorder = holderLeftBorder;
        this.ivBuy = ivBuy;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.ivRankLevelCrown = ivRankLevelCrown;
        this.ivShare = ivShare;
        this.ivSubscribe = ivSubscribe;
        this.pgcRankLevel = pgcRankLevel;
        this.tvBuy = tvBuy;
        this.tvDesc = tvDesc;
        this.tvFavorite = tvFavorite;
        this.tvLike = tvLike;
        this.tvPgcRankDesc = tvPgcRankDesc;
        this.tvPgcRankNo = tvPgcRankNo;
        this.tvShare = tvShare;
        this.tvSubscrib = tvSubscrib;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerUniteTopGroupV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerUniteTopGroupV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.player_unite_top_group_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerUniteTopGroupV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btnBuy;
            LinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = ViewIds.btnFavorite;
            LinearLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavorite == null) {
                break missingId;
            }

            id = ViewIds.btnLike;
            LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = ViewIds.btnShare;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = ViewIds.btnSubscribe;
            LinearLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = ViewIds.descBarrier;
            Barrier descBarrier = ViewBindings.findChildViewById(rootView, id);
            if (descBarrier == null) {
                break missingId;
            }

            // The cast happens partway through the sequence. Missing IDs up to descBarrier are
            // still reported first, but a root that is not a ConstraintLayout throws
            // ClassCastException here, even if later IDs are also missing.
            ConstraintLayout groupRoot = (ConstraintLayout) rootView;

            id = ViewIds.holderLeftBorder;
            Placeholder holderLeftBorder = ViewBindings.findChildViewById(rootView, id);
            if (holderLeftBorder == null) {
                break missingId;
            }

            id = ViewIds.ivBuy;
            BiliImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
            if (ivBuy == null) {
                break missingId;
            }

            id = ViewIds.ivFavorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = ViewIds.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = ViewIds.ivRankLevelCrown;
            ImageView ivRankLevelCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivRankLevelCrown == null) {
                break missingId;
            }

            id = ViewIds.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = ViewIds.ivSubscribe;
            ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (ivSubscribe == null) {
                break missingId;
            }

            id = ViewIds.pgcRankLevel;
            ConstraintLayout pgcRankLevel = ViewBindings.findChildViewById(rootView, id);
            if (pgcRankLevel == null) {
                break missingId;
            }

            id = ViewIds.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = ViewIds.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = ViewIds.tvFavorite;
            TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorite == null) {
                break missingId;
            }

            id = ViewIds.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = ViewIds.tvPgcRankDesc;
            TextView tvPgcRankDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPgcRankDesc == null) {
                break missingId;
            }

            id = ViewIds.tvPgcRankNo;
            TextView tvPgcRankNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPgcRankNo == null) {
                break missingId;
            }

            id = ViewIds.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = ViewIds.tvSubscrib;
            TextView tvSubscrib = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscrib == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object as groupRoot, so both fields hold
            // one view.
            return new PlayerUniteTopGroupV2Binding((ConstraintLayout) rootView, btnBuy,
                    btnFavorite, btnLike, btnShare, btnSubscribe, descBarrier, groupRoot,
                    holderLeftBorder, ivBuy, ivFavorite, ivLike, ivRankLevelCrown, ivShare,
                    ivSubscribe, pgcRankLevel, tvBuy, tvDesc, tvFavorite, tvLike, tvPgcRankDesc,
                    tvPgcRankNo, tvShare, tvSubscrib);
        }
        // Reached only through a break; the message names the first missing ID in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
