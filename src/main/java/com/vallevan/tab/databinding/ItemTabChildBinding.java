/*
 * Binds the item_tab_child layout: a FrameLayout root holding the tv_red_num and tv_tab_name text
 * views, with the same field shape as ItemTabBinding. inflate builds the view from item_tab_child
 * and calls bind. bind finds both children by id and returns the binding, or throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ItemTabChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRedNum;

  @NonNull
  public final TextView tvTabName;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private ItemTabChildBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRedNum,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvRedNum = tvRedNum;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached; the caller decides where to add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching still gives the root LayoutParams from the
    // parent type; addView below then attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_tab_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The order matters only for error reporting: a layout lacking both ids reports tv_red_num.
      id = ViewIds.tv_red_num;
      TextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNum == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type surfaces only once both
      // children exist.
      return new ItemTabChildBinding((FrameLayout) rootView, tvRedNum, tvTabName);
    }
    // getResourceName gives the package:type/name form of the id, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
