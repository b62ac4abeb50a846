/*
 * Holds typed references to the views of a VIP-vision menu item whose root is a ConstraintLayout.
 * Callers either inflate a new tree, optionally adding it to a parent, or hand an existing tree to
 * bind. Both paths end in bind, which finds each child by ID and throws at once with the name of
 * the first one absent. The clItem field is the root itself rather than a separate child, so it
 * and getRoot refer to the same view.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;

public final class PlayerMenuSecondV3ForVipVisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivQualitySuffix;

  @NonNull
  public final BiliImageView bivVipVision;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final SimpleDraweeView ivMarker;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView text;

  private PlayerMenuSecondV3ForVipVisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivQualitySuffix, @NonNull BiliImageView bivVipVision,
      @NonNull ConstraintLayout clItem, @NonNull ImageView dot, @NonNull SimpleDraweeView ivMarker,
      @NonNull FrameLayout leftLayout, @NonNull BadgeView playBadge, @NonNull TextView text) {
    this.rootView = rootView;
    this.bivQualitySuffix = bivQualitySuffix;
    this.bivVipVision = bivVipVision;
    this.clItem = clItem;
    this.dot = dot;
    this.ivMarker = ivMarker;
    this.leftLayout = leftLayout;
    this.playBadge = playBadge;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the view is returned detached.
   */
  @NonNull
  public static PlayerMenuSecondV3ForVipVisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMenuSecondV3ForVipVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view. addView then attaches it only on request, so the root handed
    // to bind is always the new view.
    View root = inflater.inflate(Layouts.player_menu_second_v3_for_vip_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuSecondV3ForVipVisionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the first missing view.
    missingId: {
      id = ViewIds.biv_quality_suffix;
      BiliImageView bivQualitySuffix = ViewBindings.findChildViewById(rootView, id);
      if (bivQualitySuffix == null) {
        break missingId;
      }

      id = ViewIds.biv_vip_vision;
      BiliImageView bivVipVision = ViewBindings.findChildViewById(rootView, id);
      if (bivVipVision == null) {
        break missingId;
      }

      // No search for clItem: the item container is the root itself, so rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = ViewIds.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      SimpleDraweeView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = ViewIds.left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ViewIds.play_badge;
      BadgeView playBadge = ViewBindings.findChildViewById(rootView, id);
      if (playBadge == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and clItem are passed as the same object.
      return new PlayerMenuSecondV3ForVipVisionBinding((ConstraintLayout) rootView, bivQualitySuffix,
          bivVipVision, clItem, dot, ivMarker, leftLayout, playBadge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
