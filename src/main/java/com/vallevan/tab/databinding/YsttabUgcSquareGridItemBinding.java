/*
 * Wraps the grid item layout, whose root is a FrameLayout holding two image views and a title text
 * view, in a binding object. inflate creates the tree and passes it to bind. bind fetches each
 * child by ID in the order cover, mask, tvTitle and throws a NullPointerException naming the first
 * one absent, so every public field is non-null once construction returns.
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

public final class YsttabUgcSquareGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView cover;

  @NonNull
  public final BiliImageView mask;

  @NonNull
  public final TextView tvTitle;

  private YsttabUgcSquareGridItemBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView cover, @NonNull BiliImageView mask, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.mask = mask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabUgcSquareGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabUgcSquareGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by the addView call below.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.ysttab_ugc_square_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabUgcSquareGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on failure, which skips the constructor. id still
    // holds the failing ID when the throw below runs.
    missingId: {
      id = IdRes6.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = IdRes6.mask;
      BiliImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting happens after the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only when all three children exist.
      return new YsttabUgcSquareGridItemBinding((FrameLayout) rootView, cover, mask, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
