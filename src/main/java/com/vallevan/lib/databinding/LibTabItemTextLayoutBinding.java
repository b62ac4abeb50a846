/*
 * Binds the layout LayoutRes3.lib_tab_item_text_layout, a LinearLayout root with one required
 * TextView. inflate builds the tree and passes it to bind, which returns a binding only if that
 * view is found.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LibTabItemTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  private LibTabItemTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTabItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, and addView attaches the root afterwards, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LibTabItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.lib_tab_item_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTabItemTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup, so if anything is missing it is always tv_tab_name; the id is still
      // stored first for the shared failure path below.
      id = IdRes3.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // Runs only after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LibTabItemTextLayoutBinding((LinearLayout) rootView, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
