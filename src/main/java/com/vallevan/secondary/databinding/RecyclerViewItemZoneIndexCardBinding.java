/*
 * Gives typed access to the views of one zone index card: inflate turns the card's layout resource
 * into a view tree and passes it to bind, which resolves nine required children by ID and stores
 * them, with the root, in a holder whose fields never change. bind accepts any view inflated from
 * the same layout. Lookups happen in a fixed order and stop at the first absent child, which is
 * reported through a NullPointerException naming its resource.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemZoneIndexCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImgBg;

  @NonNull
  public final ScalableImageView ivMarker;

  /**
   * Required just like the static marker above it, so a layout lacking either of the two marker
   * views cannot be bound.
   */
  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final LinearLayout llTitleBg;

  @NonNull
  public final BadgeView zoneIndexCardBadge;

  @NonNull
  public final ScalableImageView zoneIndexCardImg;

  @NonNull
  public final TextView zoneIndexCardSubTitle;

  @NonNull
  public final TextView zoneIndexCardSubTitle2;

  @NonNull
  public final TextView zoneIndexCardTitle;

  private RecyclerViewItemZoneIndexCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImgBg, @NonNull ScalableImageView ivMarker,
      @NonNull LottieAnimationView ivMarkerDynamic, @NonNull LinearLayout llTitleBg,
      @NonNull BadgeView zoneIndexCardBadge, @NonNull ScalableImageView zoneIndexCardImg,
      @NonNull TextView zoneIndexCardSubTitle, @NonNull TextView zoneIndexCardSubTitle2,
      @NonNull TextView zoneIndexCardTitle) {
    this.rootView = rootView;
    this.flImgBg = flImgBg;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.llTitleBg = llTitleBg;
    this.zoneIndexCardBadge = zoneIndexCardBadge;
    this.zoneIndexCardImg = zoneIndexCardImg;
    this.zoneIndexCardSubTitle = zoneIndexCardSubTitle;
    this.zoneIndexCardSubTitle2 = zoneIndexCardSubTitle2;
    this.zoneIndexCardTitle = zoneIndexCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemZoneIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root lacks container layout params and is
    // not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemZoneIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used because attach is false here; the later addView
    // adds the root once, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes6.recycler_view_item_zone_index_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemZoneIndexCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Nine lookups run in this order and id is reassigned before each, so the first null decides
      // the message: with ll_title_bg and zone_index_card_title both missing, ll_title_bg is
      // named.
      id = IdRes5.fl_img_bg;
      FrameLayout flImgBg = ViewBindings.findChildViewById(rootView, id);
      if (flImgBg == null) {
        break missingId;
      }

      id = IdRes5.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes5.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = IdRes5.ll_title_bg;
      LinearLayout llTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBg == null) {
        break missingId;
      }

      id = IdRes5.zone_index_card_badge;
      BadgeView zoneIndexCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardBadge == null) {
        break missingId;
      }

      id = IdRes5.zone_index_card_img;
      ScalableImageView zoneIndexCardImg = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardImg == null) {
        break missingId;
      }

      id = IdRes5.zone_index_card_subTitle;
      TextView zoneIndexCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardSubTitle == null) {
        break missingId;
      }

      id = IdRes5.zone_index_card_subTitle2;
      TextView zoneIndexCardSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardSubTitle2 == null) {
        break missingId;
      }

      id = IdRes5.zone_index_card_title;
      TextView zoneIndexCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardTitle == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast then throws ClassCastException if
      // the root is not a LinearLayout.
      return new RecyclerViewItemZoneIndexCardBinding((LinearLayout) rootView, flImgBg, ivMarker,
          ivMarkerDynamic, llTitleBg, zoneIndexCardBadge, zoneIndexCardImg, zoneIndexCardSubTitle,
          zoneIndexCardSubTitle2, zoneIndexCardTitle);
    }
    // Converts the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
