/*
 * Binds a refresh item layout: a FrameLayout root holding a BiliImageView and a TextView. inflate
 * resolves LayoutIds.ysttab_choiceness_refresh_item_layout and passes the root to bind. bind finds
 * both children by IdRes6 ID and throws if either is absent, so every returned binding holds two
 * non-null children.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabChoicenessRefreshItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivRefreshIcon;

  @NonNull
  public final TextView tvRefreshText;

  private YsttabChoicenessRefreshItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivRefreshIcon, @NonNull TextView tvRefreshText) {
    this.rootView = rootView;
    this.ivRefreshIcon = ivRefreshIcon;
    this.tvRefreshText = tvRefreshText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoicenessRefreshItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout_* attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoicenessRefreshItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, as the root is added through
    // parent.addView.
    View root = inflater.inflate(LayoutIds.ysttab_choiceness_refresh_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoicenessRefreshItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    // ivRefreshIcon is checked first, so if both children are missing only IdRes6.ivRefreshIcon is
    // reported.
    missingId: {
      id = IdRes6.ivRefreshIcon;
      BiliImageView ivRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshIcon == null) {
        break missingId;
      }

      id = IdRes6.tvRefreshText;
      TextView tvRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshText == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups; a root of another type throws
      // ClassCastException here.
      return new YsttabChoicenessRefreshItemLayoutBinding((FrameLayout) rootView, ivRefreshIcon,
          tvRefreshText);
    }
    // getResourceName converts the numeric ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
