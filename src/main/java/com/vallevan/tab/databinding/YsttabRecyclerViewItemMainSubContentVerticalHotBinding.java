/*
 * Gives typed access to the seven children of
 * LayoutIds.ysttab_recycler_view_item_main_sub_content_vertical_hot under a FrameLayout root: two
 * image views, a LottieAnimationView, three text views and a badge. inflate builds the tree and
 * passes its root to bind. bind looks up each id in order and either returns a binding with all
 * seven references or throws naming the first id it could not find.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.SubTitleTextView;

public final class YsttabRecyclerViewItemMainSubContentVerticalHotBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the same view that bind searched.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView img;

  @NonNull
  public final BiliImageView ivMarker;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final TextView progress;

  @NonNull
  public final SubTitleTextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  /**
   * Reached only from bind, once all seven lookups have succeeded.
   */
  private YsttabRecyclerViewItemMainSubContentVerticalHotBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView img, @NonNull BiliImageView ivMarker,
      @NonNull LottieAnimationView ivMarkerDynamic, @NonNull TextView progress,
      @NonNull SubTitleTextView subTitle, @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.img = img;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.progress = progress;
    this.subTitle = subTitle;
    this.title = title;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabRecyclerViewItemMainSubContentVerticalHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabRecyclerViewItemMainSubContentVerticalHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root, with layout params
    // from parent when one is given.
    View root = inflater.inflate(LayoutIds.ysttab_recycler_view_item_main_sub_content_vertical_hot, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabRecyclerViewItemMainSubContentVerticalHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Field names and id names differ in form here: ivMarker comes from ViewIds.iv_marker,
      // subTitle from sub_title and tvBadge from tv_badge. The missing-view message uses the id's
      // resource name, not the field name.
      id = ViewIds.img;
      BiliImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      BiliImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = ViewIds.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = ViewIds.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.sub_title;
      SubTitleTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new YsttabRecyclerViewItemMainSubContentVerticalHotBinding((FrameLayout) rootView, img,
          ivMarker, ivMarkerDynamic, progress, subTitle, title, tvBadge);
    }
    // With iv_marker_dynamic absent, id is ViewIds.iv_marker_dynamic here, and progress,
    // sub_title, title and tv_badge were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
