/*
 * Gives typed access to a login-wall item whose ConstraintLayout root holds a background image and
 * three text views. Both inflate overloads end in bind, which can also be called on a view tree
 * inflated elsewhere. bind either returns a binding with every field set or throws, so no public
 * field of a returned instance is null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabMyFollowLoginWallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView ivLoginWallBg;

  @NonNull
  public final TextView tvLoginWallButton;

  @NonNull
  public final TextView tvLoginWallSubtitle;

  @NonNull
  public final TextView tvLoginWallTitle;

  private TabMyFollowLoginWallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivLoginWallBg, @NonNull TextView tvLoginWallButton,
      @NonNull TextView tvLoginWallSubtitle, @NonNull TextView tvLoginWallTitle) {
    this.rootView = rootView;
    this.ivLoginWallBg = ivLoginWallBg;
    this.tvLoginWallButton = tvLoginWallButton;
    this.tvLoginWallSubtitle = tvLoginWallSubtitle;
    this.tvLoginWallTitle = tvLoginWallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMyFollowLoginWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyFollowLoginWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is put off, so the inflater can build layout
    // params that suit that parent. The addView below then attaches the view when asked, which
    // means a non-null parent must be given whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_my_follow_login_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMyFollowLoginWallItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break the message names exactly
    // the view that failed. For example, if the background image is found but the button is not,
    // id still equals tv_login_wall_button when control leaves the block.
    int id;
    missingId: {
      id = IdRes6.iv_login_wall_bg;
      BiliImageView ivLoginWallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWallBg == null) {
        break missingId;
      }

      id = IdRes6.tv_login_wall_button;
      TextView tvLoginWallButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWallButton == null) {
        break missingId;
      }

      id = IdRes6.tv_login_wall_subtitle;
      TextView tvLoginWallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWallSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_login_wall_title;
      TextView tvLoginWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWallTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new TabMyFollowLoginWallItemBinding((ConstraintLayout) rootView, ivLoginWallBg,
          tvLoginWallButton, tvLoginWallSubtitle, tvLoginWallTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
