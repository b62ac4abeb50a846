/*
 * Exposes typed references to the views of the player_unite_top_group_v3 layout, whose root is a
 * ConstraintLayout. The inflate overloads build the layout and pass the root to bind. bind looks
 * up the children one after another and stops at the first missing id with a NullPointerException
 * that names it. Four of the fields are ViewStub placeholders that stay empty until the caller
 * inflates them. The rest are ordinary views, such as text views, image views and an
 * SVGAImageView.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.opensource.svgaplayer.SVGAImageView;

public final class PlayerUniteTopGroupV3Binding implements ViewBinding {
/**
 * Root of the layout, returned by getRoot; groupRoot holds the same object.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * The four stub fields point at ViewStub placeholders. Calling inflate() on one replaces it in its
 * parent with the stub's layout, after which the field refers to a view no longer in the tree, so
 * keep the view that inflate() returns.
 */
@NonNull
public final ViewStub btnBuyStub;

@NonNull
public final ViewStub btnFavoriteStub;

@NonNull
public final ViewStub btnSubscribeStub;

@NonNull
public final ViewStub btnUpdateNotifyStub;

@NonNull
public final FrameLayout flVipMark;

/**
 * Same object as rootView, not a separate child; see the cast in bind.
 */
@NonNull
public final ConstraintLayout groupRoot;

@NonNull
public final ImageView ivAllWorks;

@NonNull
public final ImageView ivRankLevelCrown;

@NonNull
public final BiliImageView ivVipMark;

@NonNull
public final LinearLayout llAllWorks;

@NonNull
public final LinearLayout llDesc;

@NonNull
public final LinearLayout llFullScreen;

@NonNull
public final LinearLayout llViewstubContainer;

@NonNull
public final ConstraintLayout pgcRankLevel;

@NonNull
public final SVGAImageView svgaBubble;

@NonNull
public final TextView tvAllWorks;

@NonNull
public final TextView tvPgcRankDesc;

@NonNull
public final TextView tvPgcRankNo;

/**
 * Arguments follow the field order, and only bind calls this, after every lookup has returned
 * non-null.
 */
private PlayerUniteTopGroupV3Binding(@NonNull ConstraintLayout rootView,
    @NonNull ViewStub btnBuyStub, @NonNull ViewStub btnFavoriteStub,
    @NonNull ViewStub btnSubscribeStub, @NonNull ViewStub btnUpdateNotifyStub,
    @NonNull FrameLayout flVipMark, @NonNull ConstraintLayout groupRoot, @NonNull ImageView ivAllWorks,
    @NonNull ImageView ivRankLevelCrown, @NonNull BiliImageView ivVipMark,
    @NonNull LinearLayout llAllWorks, @NonNull LinearLayout llDesc,
    @NonNull LinearLayout llFullScreen, @NonNull LinearLayout llViewstubContainer,
    @NonNull ConstraintLayout pgcRankLevel, @NonNull SVGAImageView svgaBubble,
    @NonNull TextView tvAllWorks, @NonNull TextView tvPgcRankDesc, @NonNull TextView tvPgcRankNo) {
  this.rootView = rootView;
  this.btnBuyStub = btnBuyStub;
  this.btnFavoriteStub = btnFavoriteStub;
  this.btnSubscribeStub = btnSubscribeStub;
  this.btnUpdateNotifyStub = btnUpdateNotifyStub;
  this.flVipMark = flVipMark;
  this.groupRoot = groupRoot;
  this.ivAllWorks = ivAllWorks;
  this.ivRankLevelCrown = ivRankLevelCrown;
  this.ivVipMark = ivVipMark;
  this.llAllWorks = llAllWorks;
  this.llDesc = llDesc;
  this.llFullScreen = llFullScreen;
  this.llViewstubContainer = llViewstubContainer;
  this.pgcRankLevel = pgcRankLevel;
  this.svgaBubble = svgaBubble;
  this.tvAllWorks = tvAllWorks;
  this.tvPgcRankDesc = tvPgcRankDesc;
  this.tvPgcRankNo = tvPgcRankNo;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerUniteTopGroupV3Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerUniteTopGroupV3Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is given but not attached, so the inflater can build layout params for it. addView
  // below then attaches the root, which requires a non-null parent whenever attachToParent is
  // true.
  View root = inflater.inflate(LayoutIds.player_unite_top_group_v3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerUniteTopGroupV3Binding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one leaves the block with its id.
  int id;
  missingId: {
    // Lookups run in a fixed order, so when several ids are missing only the first one in this
    // sequence is reported. For example, with both fl_vip_mark and svgaBubble absent, the message
    // names fl_vip_mark.
    id = ViewIds.btnBuyStub;
    ViewStub btnBuyStub = ViewBindings.findChildViewById(rootView, id);
    if (btnBuyStub == null) {
      break missingId;
    }

    id = ViewIds.btnFavoriteStub;
    ViewStub btnFavoriteStub = ViewBindings.findChildViewById(rootView, id);
    if (btnFavoriteStub == null) {
      break missingId;
    }

    id = ViewIds.btnSubscribeStub;
    ViewStub btnSubscribeStub = ViewBindings.findChildViewById(rootView, id);
    if (btnSubscribeStub == null) {
      break missingId;
    }

    id = ViewIds.btnUpdateNotifyStub;
    ViewStub btnUpdateNotifyStub = ViewBindings.findChildViewById(rootView, id);
    if (btnUpdateNotifyStub == null) {
      break missingId;
    }

    id = ViewIds.fl_vip_mark;
    FrameLayout flVipMark = ViewBindings.findChildViewById(rootView, id);
    if (flVipMark == null) {
      break missingId;
    }

    // findChildViewById searches only the root's descendants, never the root itself, so groupRoot
    // comes from casting the root. A root that is not a ConstraintLayout fails here with
    // ClassCastException.
    ConstraintLayout groupRoot = (ConstraintLayout) rootView;

    id = ViewIds.ivAllWorks;
    ImageView ivAllWorks = ViewBindings.findChildViewById(rootView, id);
    if (ivAllWorks == null) {
      break missingId;
    }

    id = ViewIds.ivRankLevelCrown;
    ImageView ivRankLevelCrown = ViewBindings.findChildViewById(rootView, id);
    if (ivRankLevelCrown == null) {
      break missingId;
    }

    id = ViewIds.iv_vip_mark;
    BiliImageView ivVipMark = ViewBindings.findChildViewById(rootView, id);
    if (ivVipMark == null) {
      break missingId;
    }

    id = ViewIds.llAllWorks;
    LinearLayout llAllWorks = ViewBindings.findChildViewById(rootView, id);
    if (llAllWorks == null) {
      break missingId;
    }

    id = ViewIds.llDesc;
    LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
    if (llDesc == null) {
      break missingId;
    }

    id = ViewIds.llFullScreen;
    LinearLayout llFullScreen = ViewBindings.findChildViewById(rootView, id);
    if (llFullScreen == null) {
      break missingId;
    }

    id = ViewIds.ll_viewstub_container;
    LinearLayout llViewstubContainer = ViewBindings.findChildViewById(rootView, id);
    if (llViewstubContainer == null) {
      break missingId;
    }

    id = ViewIds.pgcRankLevel;
    ConstraintLayout pgcRankLevel = ViewBindings.findChildViewById(rootView, id);
    if (pgcRankLevel == null) {
      break missingId;
    }

    id = ViewIds.svgaBubble;
    SVGAImageView svgaBubble = ViewBindings.findChildViewById(rootView, id);
    if (svgaBubble == null) {
      break missingId;
    }

    id = ViewIds.tvAllWorks;
    TextView tvAllWorks = ViewBindings.findChildViewById(rootView, id);
    if (tvAllWorks == null) {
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

    // The root is cast a second time for rootView, which gives the two fields the same object.
    return new PlayerUniteTopGroupV3Binding((ConstraintLayout) rootView, btnBuyStub, btnFavoriteStub,
        btnSubscribeStub, btnUpdateNotifyStub, flVipMark, groupRoot, ivAllWorks, ivRankLevelCrown,
        ivVipMark, llAllWorks, llDesc, llFullScreen, llViewstubContainer, pgcRankLevel, svgaBubble,
        tvAllWorks, tvPgcRankDesc, tvPgcRankNo);
  }
  // id here is the one whose lookup returned null. getResourceName turns it into its
  // package:type/entry name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
