/*
 * Wraps a layout whose root view is itself the RecyclerView, so bind does no child lookup. It can
 * fail only on a null or wrongly typed root. inflate builds the view from the layout resource,
 * adds it to parent if attachToParent is set, and hands it to bind.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class YsttabEsportBannerHorizontalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHorizontalBanner;

  private YsttabEsportBannerHorizontalItemLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHorizontalBanner) {
    this.rootView = rootView;
    this.rvHorizontalBanner = rvHorizontalBanner;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabEsportBannerHorizontalItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabEsportBannerHorizontalItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ysttab_esport_banner_horizontal_item_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabEsportBannerHorizontalItemLayoutBinding bind(@NonNull View rootView) {
    // There is no id lookup that could report a missing view, so a null root is rejected here,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed field and getRoot return the same object. A root that is not a RecyclerView
    // throws ClassCastException here.
    RecyclerView rvHorizontalBanner = (RecyclerView) rootView;

    return new YsttabEsportBannerHorizontalItemLayoutBinding((RecyclerView) rootView,
        rvHorizontalBanner);
  }
}
