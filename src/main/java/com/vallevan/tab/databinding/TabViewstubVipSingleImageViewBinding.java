/*
 * Wraps a layout whose root is itself a BiliImageView with no child views to look up, so bind only
 * checks the root for null and casts it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabViewstubVipSingleImageViewBinding implements ViewBinding {
  @NonNull
  private final BiliImageView rootView;

  private TabViewstubVipSingleImageViewBinding(@NonNull BiliImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BiliImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewstubVipSingleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewstubVipSingleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_viewstub_vip_single_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewstubVipSingleImageViewBinding bind(@NonNull View rootView) {
    // Without child lookups to catch bad input, this explicit check is the only validation before
    // the cast, and it fails with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BiliImageView throws ClassCastException here; no id lookup is done.
    return new TabViewstubVipSingleImageViewBinding((BiliImageView) rootView);
  }
}
