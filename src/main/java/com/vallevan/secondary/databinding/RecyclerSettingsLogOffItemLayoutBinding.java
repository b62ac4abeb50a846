/*
 * Binds the account log-off area of the settings screen. The area is a LinearLayout holding one
 * unregister button. inflate creates it and bind looks up that button, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

/**
 * 设置界面的注销账号区域
 */
public final class RecyclerSettingsLogOffItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unregisterBtn;

  private RecyclerSettingsLogOffItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unregisterBtn) {
    this.rootView = rootView;
    this.unregisterBtn = unregisterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSettingsLogOffItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSettingsLogOffItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root here; attaching needs a non-null parent in the branch below.
    View root = inflater.inflate(LayoutRes6.recycler_settings_log_off_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSettingsLogOffItemLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure can only name unregisterBtn.
    int id;
    missingId: {
      id = IdRes5.unregisterBtn;
      TextView unregisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (unregisterBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerSettingsLogOffItemLayoutBinding((LinearLayout) rootView, unregisterBtn);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
