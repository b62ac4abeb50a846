/*
 * Wraps the auto-code fullscreen item layout, whose root is a LinearLayout, and exposes nothing
 * but that root. There are no child lookups, so bind succeeds for any non-null LinearLayout.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutResources;

public final class LoginAutoCodeItemFullscreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginAutoCodeItemFullscreenLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAutoCodeItemFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies LayoutParams to the inflater. Attaching is done by
   * addView and needs a non-null parent.
   */
  @NonNull
  public static LoginAutoCodeItemFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.login_auto_code_item_fullscreen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAutoCodeItemFullscreenLayoutBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding with a null root would be returned
    // instead of failing here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout throws a ClassCastException.
    return new LoginAutoCodeItemFullscreenLayoutBinding((LinearLayout) rootView);
  }
}
