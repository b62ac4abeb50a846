/*
 * Inflates a list item layout rooted at a FrameLayout and resolves seven children into fields: two
 * image views, an animation view, a badge view and three text views. inflate builds the root
 * detached, may add it to a parent, and calls bind; bind also works on an item view that already
 * exists. Lookups run in declaration order, and the first absent id ends the search with a
 * NullPointerException naming it, so a returned binding has all seven fields set.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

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
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentVerticalHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters while leaving attaching to
    // attachToParent, which may be true only when parent is non-null.
    View root = inflater.inflate(LayoutIds.RECYCLER_VIEW_ITEM_MAIN_SUB_CONTENT_VERTICAL_HOT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentVerticalHotBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the failing view; with img and
    // ivMarker present but ivMarkerDynamic missing, the message names IdRes2.ivMarkerDynamic.
    int id;
    // Any missing view breaks out to the error below.
    missingId: {
      id = IdRes2.img;
      BiliImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes2.ivMarker;
      BiliImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes2.ivMarkerDynamic;
      // The generic result is checked against the declared type on assignment, so a view of
      // another class under this id throws a ClassCastException instead of reaching the null
      // check.
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = IdRes2.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = IdRes2.subTitle;
      SubTitleTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = IdRes2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes2.tvBadge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child is found.
      return new RecyclerViewItemMainSubContentVerticalHotBinding((FrameLayout) rootView, img,
          ivMarker, ivMarkerDynamic, progress, subTitle, title, tvBadge);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
