/*
 * Binds the icon, title and decoration views of the fullscreen login permission item layout, whose
 * root is a LinearLayout. inflate creates the view and hands it to bind. bind finds the three
 * children in order and throws a NullPointerException naming the first one that is missing.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemFullscreenLoginPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BiliImageView, so if the view under iv_icon is another class, the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final BiliImageView ivIcon;

  @NonNull
  public final TextView tvDecoration;

  @NonNull
  public final TextView tvTitle;

  private ItemFullscreenLoginPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView ivIcon, @NonNull TextView tvDecoration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDecoration = tvDecoration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenLoginPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Otherwise the inflater uses parent only
   * for LayoutParams, and addView does the attaching.
   */
  @NonNull
  public static ItemFullscreenLoginPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.item_fullscreen_login_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On a break, id keeps the ID of the failed lookup. If only tv_decoration is absent, iv_icon is
   * found, id becomes tv_decoration, and that name is reported.
   */
  @NonNull
  public static ItemFullscreenLoginPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      BiliImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_decoration;
      TextView tvDecoration = ViewBindings.findChildViewById(rootView, id);
      if (tvDecoration == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires a LinearLayout root.
      return new ItemFullscreenLoginPermissionBinding((LinearLayout) rootView, ivIcon, tvDecoration,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
