/*
 * Binds the layout LayoutRes3.lib_tab_item_text_with_strip_layout, a LinearLayout root holding a
 * TextView and a plain View, both required. inflate builds the tree and hands the root to bind,
 * which looks up the two views in order and throws, naming the id, at the first one that is
 * missing.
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

public final class LibTabItemTextWithStripLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  /**
   * Typed only as View, so callers get just the base View methods unless they cast it.
   */
  @NonNull
  public final View viewRedStrip;

  private LibTabItemTextWithStripLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTabName, @NonNull View viewRedStrip) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.viewRedStrip = viewRedStrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTabItemTextWithStripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated unattached and then added with addView, so the parent supplies only
   * layout parameters; true with a null parent fails at addView.
   */
  @NonNull
  public static LibTabItemTextWithStripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.lib_tab_item_text_with_strip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTabItemTextWithStripLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_tab_name is checked first, so if both views are missing, only this id appears in the
      // message.
      id = IdRes3.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = IdRes3.view_red_strip;
      View viewRedStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewRedStrip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after both lookups.
      return new LibTabItemTextWithStripLayoutBinding((LinearLayout) rootView, tvTabName,
          viewRedStrip);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
