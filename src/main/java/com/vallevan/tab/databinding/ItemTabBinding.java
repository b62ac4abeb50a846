/*
 * Binds a tab item layout: a FrameLayout root holding the tv_red_num and tv_tab_name text views,
 * exposed as final fields. inflate builds the tree from item_tab and passes the root to bind. bind
 * resolves both children by id and throws a NullPointerException naming whichever one is absent
 * first.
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

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRedNum;

  @NonNull
  public final TextView tvTabName;

  /**
   * Private, so every instance comes from bind with both text views already found.
   */
  private ItemTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRedNum,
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
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attachToParent only triggers the manual addView below, and in
    // that case parent must not be null.
    View root = inflater.inflate(LayoutIds.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // tv_red_num is checked before tv_tab_name, so if both are absent the message names
      // tv_red_num.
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

      // The FrameLayout cast comes last, after both children are found; a root of another type
      // throws ClassCastException here.
      return new ItemTabBinding((FrameLayout) rootView, tvRedNum, tvTabName);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
