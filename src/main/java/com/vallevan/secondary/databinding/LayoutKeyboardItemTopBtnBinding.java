/*
 * Binds an inflated layout_keyboard_item_top_btn tree. The FrameLayout root doubles as
 * searchTopBtn, and two children, an ImageView and a TextView, are found by id. Both inflate
 * overloads end in bind, which returns only when both children exist. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.vallevan.secondary.databinding;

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

import app.core.IdRes5;
import app.core.LayoutRes6;

public final class LayoutKeyboardItemTopBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as getRoot, not to a separate child view.
   */
  @NonNull
  public final FrameLayout searchTopBtn;

  @NonNull
  public final ImageView topIc;

  @NonNull
  public final TextView topText;

  private LayoutKeyboardItemTopBtnBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchTopBtn, @NonNull ImageView topIc, @NonNull TextView topText) {
    this.rootView = rootView;
    this.searchTopBtn = searchTopBtn;
    this.topIc = topIc;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardItemTopBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardItemTopBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes parent only for layout params; addView attaches it afterwards when asked, so
    // parent must then be non-null.
    View root = inflater.inflate(LayoutRes6.layout_keyboard_item_top_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardItemTopBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by id, so it can never be missing. A root of
      // another type throws ClassCastException before any lookup.
      FrameLayout searchTopBtn = (FrameLayout) rootView;

      // top_ic is checked before top_text, so if both are absent the message names top_ic.
      id = IdRes5.top_ic;
      ImageView topIc = ViewBindings.findChildViewById(rootView, id);
      if (topIc == null) {
        break missingId;
      }

      id = IdRes5.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new LayoutKeyboardItemTopBtnBinding((FrameLayout) rootView, searchTopBtn, topIc,
          topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
