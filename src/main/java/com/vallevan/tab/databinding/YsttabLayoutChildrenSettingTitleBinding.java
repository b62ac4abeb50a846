/*
 * Binds a layout whose root is itself a BoldTextView, so the binding has no children to look up:
 * the root doubles as the title view. inflate builds the tree and bind wraps the root, failing
 * only on a null or wrongly typed root.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class YsttabLayoutChildrenSettingTitleBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Always the same object as rootView, since bind passes one view for both.
   */
  @NonNull
  public final BoldTextView tvTitle;

  private YsttabLayoutChildrenSettingTitleBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabLayoutChildrenSettingTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabLayoutChildrenSettingTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ysttab_layout_children_setting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabLayoutChildrenSettingTitleBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message "rootView" before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BoldTextView throws ClassCastException here.
    BoldTextView tvTitle = (BoldTextView) rootView;
    return new YsttabLayoutChildrenSettingTitleBinding((BoldTextView) rootView, tvTitle);
  }
}
