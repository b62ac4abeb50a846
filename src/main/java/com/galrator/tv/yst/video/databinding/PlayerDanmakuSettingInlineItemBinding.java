/*
 * Binds the views of the player_danmaku_setting_inline_item layout. inflate creates the layout,
 * and bind checks its three required children before building an instance. The root itself serves
 * as clMenuItem, so that field needs no lookup, and any missing child makes bind throw with that
 * child's resource name.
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

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayerDanmakuSettingInlineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenuItem;

  @NonNull
  public final FrameLayout flSelectMark;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvInlineItemName;

  /**
   * Private, so only bind calls it. rootView and clMenuItem are passed the same ConstraintLayout.
   */
  private PlayerDanmakuSettingInlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuItem, @NonNull FrameLayout flSelectMark,
      @NonNull ImageView ivMark, @NonNull TextView tvInlineItemName) {
    this.rootView = rootView;
    this.clMenuItem = clMenuItem;
    this.flSelectMark = flSelectMark;
    this.ivMark = ivMark;
    this.tvInlineItemName = tvInlineItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDanmakuSettingInlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDanmakuSettingInlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so layout parameters still come from parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes10.player_danmaku_setting_inline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDanmakuSettingInlineItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its ID still in "id".
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before any child is checked.
      ConstraintLayout clMenuItem = (ConstraintLayout) rootView;

      id = IdRes9.fl_select_mark;
      FrameLayout flSelectMark = ViewBindings.findChildViewById(rootView, id);
      if (flSelectMark == null) {
        break missingId;
      }

      id = IdRes9.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = IdRes9.tv_inline_item_name;
      TextView tvInlineItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvInlineItemName == null) {
        break missingId;
      }

      return new PlayerDanmakuSettingInlineItemBinding((ConstraintLayout) rootView, clMenuItem,
          flSelectMark, ivMark, tvInlineItemName);
    }
    // Example: a layout with fl_select_mark but no iv_mark stops at the second check, and the
    // message names iv_mark. In that case tv_inline_item_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
