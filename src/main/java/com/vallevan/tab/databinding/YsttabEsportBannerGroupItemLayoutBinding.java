/*
 * Holds typed references to a ConstraintLayout root and its two required children, a RecyclerView
 * and a TextView, which are found by id. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each child in a fixed order and either
 * returns the binding or throws with the name of the first id it could not find.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class YsttabEsportBannerGroupItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSubBannerGroup;

  @NonNull
  public final TextView tvBannerTitle;

  private YsttabEsportBannerGroupItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSubBannerGroup, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.rvSubBannerGroup = rvSubBannerGroup;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabEsportBannerGroupItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabEsportBannerGroupItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and any attaching is done explicitly below, so bind always receives the layout's own root.
    View root = inflater.inflate(LayoutIds.ysttab_esport_banner_group_item_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabEsportBannerGroupItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.rvSubBannerGroup;
      RecyclerView rvSubBannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvSubBannerGroup == null) {
        break missingId;
      }

      id = ViewIds.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when both children were found.
      return new YsttabEsportBannerGroupItemLayoutBinding((ConstraintLayout) rootView,
          rvSubBannerGroup, tvBannerTitle);
    }
    // id still holds the id that failed. For example, if both views are absent, the message names
    // rvSubBannerGroup, because it is checked first and the loop stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
