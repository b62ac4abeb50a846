/*
 * Binds the video_layout_order_switch_text layout, a FrameLayout root holding the ivSelected image
 * and the tvOrder text. The inflate methods build the tree and pass its root to bind, which finds
 * both children by ID and either builds the instance or throws a NullPointerException naming the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class VideoLayoutOrderSwitchTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvOrder;

  private VideoLayoutOrderSwitchTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutOrderSwitchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutOrderSwitchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.video_layout_order_switch_text, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutOrderSwitchTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // iv_selected is checked before tv_order, so with both missing the message names
      // iv_selected.
      id = IdRes9.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = IdRes9.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a FrameLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new VideoLayoutOrderSwitchTextBinding((FrameLayout) rootView, ivSelected, tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
