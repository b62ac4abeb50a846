/*
 * Binds the single icon view of the fullscreen scan-app item layout, which is rooted at a
 * LinearLayout. inflate creates the view and calls bind. bind throws a NullPointerException naming
 * iv_icon when that child is absent.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemFullscreenLoginScanAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivIcon;

  private ItemFullscreenLoginScanAppBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenLoginScanAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenLoginScanAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, and the root is added to it afterwards only when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(LayoutResources.item_fullscreen_login_scan_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenLoginScanAppBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block exits either through the return or to the throw
    // below, with id equal to iv_icon.
    missingId: {
      id = ViewIds.iv_icon;
      BiliImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemFullscreenLoginScanAppBinding((LinearLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
