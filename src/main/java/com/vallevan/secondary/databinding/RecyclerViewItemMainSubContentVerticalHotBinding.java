/*
 * Collects the seven child views of a vertical hot item in the main sub-content list, all under a
 * FrameLayout root. They are a cover image, a marker image, a Lottie animation view for a marker,
 * progress, subtitle and title text, and a badge. The inflate overloads create the tree and
 * delegate to bind. bind checks the children one by one in declaration order and either returns a
 * binding with all of them or throws naming the first missing id.
 */
package com.vallevan.secondary.databinding;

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

public final class RecyclerViewItemMainSubContentVerticalHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView img;

  @NonNull
  public final BiliImageView ivMarker;

  /**
   * Both marker views are required by bind, so the layout must define each of them.
   */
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

  private RecyclerViewItemMainSubContentVerticalHotBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerViewItemMainSubContentVerticalHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentVerticalHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout parameters here. Attaching is left to the check below,
    // which calls addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_vertical_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentVerticalHotBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit, and whichever breaks first leaves id at its own value. For
    // example, a layout missing both iv_marker and sub_title reports iv_marker, because it is
    // searched earlier.
    missingId: {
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new RecyclerViewItemMainSubContentVerticalHotBinding((FrameLayout) rootView, img,
          ivMarker, ivMarkerDynamic, progress, subTitle, title, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
