/*
 * Gives typed access to a small layout whose root LinearLayout doubles as the order switch row and
 * contains one required TextView. Inflation goes through bind, which checks for that single child
 * and otherwise fails with the child's resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

public final class VideoLayoutBtnOrderSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderSwitch;

  @NonNull
  public final TextView tvOrderSelect;

  private VideoLayoutBtnOrderSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderSwitch, @NonNull TextView tvOrderSelect) {
    this.rootView = rootView;
    this.llOrderSwitch = llOrderSwitch;
    this.tvOrderSelect = tvOrderSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutBtnOrderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBtnOrderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent, and adding
    // it by hand keeps bind working on that root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes.video_layout_btn_order_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutBtnOrderSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root fills both rootView and llOrderSwitch, so only tv_order_select needs a lookup; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = IdRes.tv_order_select;
      TextView tvOrderSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSelect == null) {
        break missingId;
      }

      return new VideoLayoutBtnOrderSwitchBinding(root, root, tvOrderSelect);
    }
    // Reached only when tv_order_select is missing; id still holds its value, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
