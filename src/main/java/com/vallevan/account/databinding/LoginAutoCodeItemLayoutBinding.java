/*
 * Holds the LinearLayout root of the auto-code item layout and nothing else. inflate inflates the
 * layout and passes its root to bind, which checks only for null before casting.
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

public final class LoginAutoCodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginAutoCodeItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAutoCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Otherwise a parent, if given, only informs
   * the root's LayoutParams.
   */
  @NonNull
  public static LoginAutoCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.login_auto_code_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAutoCodeItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new LoginAutoCodeItemLayoutBinding((LinearLayout) rootView);
  }
}
