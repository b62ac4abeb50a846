/*
 * Binds a banner layout with a FrameLayout root to eleven typed, non-null child references, so
 * callers can set images, text and the play-button parts directly. The inflate overloads build the
 * view tree and delegate to bind. bind looks up each child by its IdRes6 constant in declaration
 * order. It returns the binding only when all eleven are found; otherwise it throws with the
 * resource name of the first one missing. Nothing is cached or shared between instances beyond
 * these final fields.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabItemPremiumQualityBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier is a View subclass used as a ConstraintLayout helper, so it goes through the same id
   * lookup, and its absence fails bind just like a visible child's would.
   */
  @NonNull
  public final Barrier barrieSubtitleArea;

  @NonNull
  public final BiliImageView bivBannerCover;

  @NonNull
  public final BiliImageView bivPlayIcon;

  @NonNull
  public final BiliImageView bivSubtitleLabel;

  @NonNull
  public final BiliImageView bivTitleIcon;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final LinearLayout llPlayButton;

  @NonNull
  public final TextView tvPlayButton;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewMaskLayer;

  /**
   * Private, so every instance comes from bind with all eleven references already checked for
   * non-null.
   */
  private YsttabItemPremiumQualityBannerBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrieSubtitleArea, @NonNull BiliImageView bivBannerCover,
      @NonNull BiliImageView bivPlayIcon, @NonNull BiliImageView bivSubtitleLabel,
      @NonNull BiliImageView bivTitleIcon, @NonNull ConstraintLayout clBottomContainer,
      @NonNull LinearLayout llPlayButton, @NonNull TextView tvPlayButton,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewMaskLayer) {
    this.rootView = rootView;
    this.barrieSubtitleArea = barrieSubtitleArea;
    this.bivBannerCover = bivBannerCover;
    this.bivPlayIcon = bivPlayIcon;
    this.bivSubtitleLabel = bivSubtitleLabel;
    this.bivTitleIcon = bivTitleIcon;
    this.clBottomContainer = clBottomContainer;
    this.llPlayButton = llPlayButton;
    this.tvPlayButton = tvPlayButton;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewMaskLayer = viewMaskLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabItemPremiumQualityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabItemPremiumQualityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; the root is attached below
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.ysttab_item_premium_quality_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabItemPremiumQualityBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // Eleven checks run in declaration order, and the first null one ends the block. For example,
    // if only tvTitle is missing, the ten lookups before it succeed, id ends up as tvTitle's id,
    // and viewMaskLayer is never searched.
    missingId: {
      id = IdRes6.barrieSubtitleArea;
      Barrier barrieSubtitleArea = ViewBindings.findChildViewById(rootView, id);
      if (barrieSubtitleArea == null) {
        break missingId;
      }

      id = IdRes6.bivBannerCover;
      BiliImageView bivBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (bivBannerCover == null) {
        break missingId;
      }

      id = IdRes6.bivPlayIcon;
      BiliImageView bivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivPlayIcon == null) {
        break missingId;
      }

      id = IdRes6.bivSubtitleLabel;
      BiliImageView bivSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bivSubtitleLabel == null) {
        break missingId;
      }

      id = IdRes6.bivTitleIcon;
      BiliImageView bivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivTitleIcon == null) {
        break missingId;
      }

      id = IdRes6.clBottomContainer;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = IdRes6.llPlayButton;
      LinearLayout llPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (llPlayButton == null) {
        break missingId;
      }

      id = IdRes6.tvPlayButton;
      TextView tvPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayButton == null) {
        break missingId;
      }

      id = IdRes6.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes6.viewMaskLayer;
      View viewMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException after all the lookups have passed.
      return new YsttabItemPremiumQualityBannerBinding((FrameLayout) rootView, barrieSubtitleArea,
          bivBannerCover, bivPlayIcon, bivSubtitleLabel, bivTitleIcon, clBottomContainer,
          llPlayButton, tvPlayButton, tvSubtitle, tvTitle, viewMaskLayer);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
