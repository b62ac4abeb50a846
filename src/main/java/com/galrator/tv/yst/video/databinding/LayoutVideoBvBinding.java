/*
 * Binds a layout whose only view is its ItemBadgeView root, exposed both as the root and as
 * videoBv. inflate builds it detached and optionally adds it to parent. bind just checks for null
 * and casts, since there are no children to look up.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.video.unite.ui.item.ItemBadgeView;

public final class LayoutVideoBvBinding implements ViewBinding {
  @NonNull
  private final ItemBadgeView rootView;

  @NonNull
  public final ItemBadgeView videoBv;

  private LayoutVideoBvBinding(@NonNull ItemBadgeView rootView, @NonNull ItemBadgeView videoBv) {
    this.rootView = rootView;
    this.videoBv = videoBv;
  }

  @Override
  @NonNull
  public ItemBadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller supplies LayoutParams when attaching the badge.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.layout_video_bv, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBvBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only validation. Any non-null view that is
    // not an ItemBadgeView instead fails with ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast view fills both fields, so getRoot() and videoBv are one object.
    return new LayoutVideoBvBinding((ItemBadgeView) rootView, (ItemBadgeView) rootView);
  }
}
