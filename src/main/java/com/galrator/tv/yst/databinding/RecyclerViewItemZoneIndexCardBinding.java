/*
 * Holds typed references to the nine child views of the zone index card layout and to its
 * LinearLayout root, so callers reach them as fields instead of repeated id lookups. Both inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind looks up
 * each child by id in a fixed order and builds the object only when all nine are found. A missing
 * child stops the lookups and raises a NullPointerException that names its resource id, so a
 * returned instance holds no null field.
 */
package com.galrator.tv.yst.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemZoneIndexCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImgBg;

  @NonNull
  public final ScalableImageView ivMarker;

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

  /**
   * Private, so instances come only from bind, after each view has been checked to be non-null.
   */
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
    // With no parent, the root gets no layout params from a container, and attach must stay false,
    // because true would call addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemZoneIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; with false the inflater returns
    // the new root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.recycler_view_item_zone_index_card, parent, false);
    // A caller passing true must also pass a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemZoneIndexCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.fl_img_bg;
      // The search covers views below rootView, not rootView itself; the order of these lookups
      // decides which id is reported when several are missing.
      FrameLayout flImgBg = ViewBindings.findChildViewById(rootView, id);
      if (flImgBg == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = R.id.ll_title_bg;
      LinearLayout llTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBg == null) {
        break missingId;
      }

      id = R.id.zone_index_card_badge;
      BadgeView zoneIndexCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardBadge == null) {
        break missingId;
      }

      id = R.id.zone_index_card_img;
      ScalableImageView zoneIndexCardImg = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardImg == null) {
        break missingId;
      }

      id = R.id.zone_index_card_subTitle;
      TextView zoneIndexCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardSubTitle == null) {
        break missingId;
      }

      id = R.id.zone_index_card_subTitle2;
      TextView zoneIndexCardSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardSubTitle2 == null) {
        break missingId;
      }

      id = R.id.zone_index_card_title;
      TextView zoneIndexCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneIndexCardTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new RecyclerViewItemZoneIndexCardBinding((LinearLayout) rootView, flImgBg, ivMarker,
          ivMarkerDynamic, llTitleBg, zoneIndexCardBadge, zoneIndexCardImg, zoneIndexCardSubTitle,
          zoneIndexCardSubTitle2, zoneIndexCardTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing title
    // view yields a message ending in id/zone_index_card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
