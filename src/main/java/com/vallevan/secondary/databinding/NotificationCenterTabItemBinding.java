/*
 * Binds a tab item whose layout is a single AppCompatTextView. The root serves both as getRoot()
 * and as the btvTitle field, so bind does no id lookups.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes6;

/**
 * 通知中心标签项
 */
public final class NotificationCenterTabItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as the root; there is no child title view.
   */
  @NonNull
  public final AppCompatTextView btvTitle;

  private NotificationCenterTabItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView btvTitle) {
    this.rootView = rootView;
    this.btvTitle = btvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes6.notification_center_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterTabItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is a different view type.
    AppCompatTextView btvTitle = (AppCompatTextView) rootView;

    return new NotificationCenterTabItemBinding((AppCompatTextView) rootView, btvTitle);
  }
}
