/*
 * Binds a timeline list item whose LinearLayout root holds an image, static and Lottie-animated
 * markers, a follow button in its own frame, a progress row, a title with a badge, and an update
 * row. bind resolves these by ID in one fixed order and builds the binding only when every lookup
 * succeeds. The root is exposed both through getRoot and as timelineLayout. inflate produces the
 * root and hands it to bind, so the same checks guard both entry points.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemMainTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFollow;

  @NonNull
  public final TextView followButton;

  /**
   * Typed as ScalableImageView, so a view with this ID of another type fails with
   * ClassCastException in bind rather than with the missing-ID error.
   */
  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ScalableImageView ivMarker;

  /**
   * Held apart from ivMarker, so the item keeps both a static and an animated marker view.
   */
  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Same object as rootView, assigned in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout timelineLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final ImageView updateImg;

  @NonNull
  public final LinearLayout updateLayout;

  /**
   * Declared as plain View, so any view type under this ID is accepted and this lookup can fail
   * only on absence.
   */
  @NonNull
  public final View updatePoint;

  @NonNull
  public final TextView updateState;

  @NonNull
  public final TextView updateTx;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so the
   * NonNull annotations hold for each field.
   */
  private RecyclerViewItemMainTimeLineBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFollow, @NonNull TextView followButton,
      @NonNull ScalableImageView img, @NonNull LinearLayout itemLayout,
      @NonNull ScalableImageView ivMarker, @NonNull LottieAnimationView ivMarkerDynamic,
      @NonNull TextView progress, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout timelineLayout, @NonNull TextView title, @NonNull BadgeView tvBadge,
      @NonNull ImageView updateImg, @NonNull LinearLayout updateLayout,
      @NonNull View updatePoint, @NonNull TextView updateState, @NonNull TextView updateTx) {
    this.rootView = rootView;
    this.flFollow = flFollow;
    this.followButton = followButton;
    this.img = img;
    this.itemLayout = itemLayout;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.timelineLayout = timelineLayout;
    this.title = title;
    this.tvBadge = tvBadge;
    this.updateImg = updateImg;
    this.updateLayout = updateLayout;
    this.updatePoint = updatePoint;
    this.updateState = updateState;
    this.updateTx = updateTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. With attachToParent true, it is also
    // the ViewGroup the root is added to by addView.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainTimeLineBinding bind(@NonNull View rootView) {
    // id tracks the ID of the lookup in progress. Across the fifteen lookups below, the message
    // names only the first absent view in this order. So a layout missing several views shows them
    // one at a time, and fixing one exposes the next.
    int id;
    missingId: {
      id = ViewIds.fl_follow;
      FrameLayout flFollow = ViewBindings.findChildViewById(rootView, id);
      if (flFollow == null) {
        break missingId;
      }

      id = ViewIds.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = ViewIds.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // timelineLayout needs no lookup because it is the root itself, and findChildViewById
      // searches only below the root. The cast sits between the progress and title lookups. It
      // cannot break out of the block; it can only throw ClassCastException.
      LinearLayout timelineLayout = (LinearLayout) rootView;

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

      id = ViewIds.update_img;
      ImageView updateImg = ViewBindings.findChildViewById(rootView, id);
      if (updateImg == null) {
        break missingId;
      }

      id = ViewIds.update_layout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = ViewIds.update_point;
      View updatePoint = ViewBindings.findChildViewById(rootView, id);
      if (updatePoint == null) {
        break missingId;
      }

      id = ViewIds.update_state;
      TextView updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      id = ViewIds.update_tx;
      TextView updateTx = ViewBindings.findChildViewById(rootView, id);
      if (updateTx == null) {
        break missingId;
      }

      return new RecyclerViewItemMainTimeLineBinding((LinearLayout) rootView, flFollow, followButton,
          img, itemLayout, ivMarker, ivMarkerDynamic, progress, progressLayout, timelineLayout, title,
          tvBadge, updateImg, updateLayout, updatePoint, updateState, updateTx);
    }
    // Example: if update_point is absent, every earlier lookup has succeeded and id holds
    // update_point's ID when the block is left. The message carries that name, and update_state
    // and update_tx are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
