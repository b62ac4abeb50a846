/*
 * Binds the item_tag_for_circle layout: a ConstraintLayout root with a BiliImageView icon and a
 * TextView title. Instances come only through bind, called directly or via inflate. bind throws if
 * either child is missing, so both fields are always set.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemTagForCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView ivTagIcon;

  @NonNull
  public final TextView tvTagTitle;

  private ItemTagForCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivTagIcon, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagForCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagForCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params at this step. Attaching waits
    // for the check below.
    View root = inflater.inflate(LayoutRes10.item_tag_for_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagForCircleBinding bind(@NonNull View rootView) {
    // id tracks the last lookup so the exception below can name it. With tv_tag_title absent, the
    // message ends in ":id/tv_tag_title".
    int id;
    missingId: {
      id = IdRes9.iv_tag_icon;
      BiliImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = IdRes9.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      return new ItemTagForCircleBinding((ConstraintLayout) rootView, ivTagIcon, tvTagTitle);
    }
    // getResourceName turns the int id into a readable "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
