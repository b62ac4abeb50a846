/*
 * Binds one tab item layout whose ConstraintLayout root also serves as the tab container. It gives
 * typed access to five children: a background ConstraintLayout, a title TextView and three plain
 * Views. inflate creates the tree and passes it to bind. bind checks each required child by ID,
 * then the private constructor stores them.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class LibItemOgvv3TabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgTabTitle;

  /**
   * Holds the same object as rootView, so clTabItem and getRoot() are interchangeable, and a
   * change made through one shows in the other.
   */
  @NonNull
  public final ConstraintLayout clTabItem;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final View viewHeaderTabItemLineSelected;

  @NonNull
  public final View viewVerticalLine;

  private LibItemOgvv3TabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgTabTitle, @NonNull ConstraintLayout clTabItem,
      @NonNull View redDot, @NonNull TextView tabTitle,
      @NonNull View viewHeaderTabItemLineSelected, @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.bgTabTitle = bgTabTitle;
    this.clTabItem = clTabItem;
    this.redDot = redDot;
    this.tabTitle = tabTitle;
    this.viewHeaderTabItemLineSelected = viewHeaderTabItemLineSelected;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibItemOgvv3TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemOgvv3TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.lib_item_ogvv3_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemOgvv3TabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.bg_tab_title;
      // The first lookup that fails ends the block, and its ID stays in id for the message below.
      ConstraintLayout bgTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTabTitle == null) {
        break missingId;
      }

      // The root view itself is the tab item container
      ConstraintLayout clTabItem = (ConstraintLayout) rootView;

      id = IdRes6.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = IdRes6.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = IdRes6.view_header_tab_item_line_selected;
      View viewHeaderTabItemLineSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderTabItemLineSelected == null) {
        break missingId;
      }

      id = IdRes6.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // rootView is cast twice, once for clTabItem and once here, and both casts yield the same
      // instance.
      return new LibItemOgvv3TabBinding((ConstraintLayout) rootView, bgTabTitle, clTabItem, redDot,
          tabTitle, viewHeaderTabItemLineSelected, viewVerticalLine);
    }
    // Example: with tab_title absent, the break leaves IdRes6.tab_title in id, so the message
    // names that resource, and the two views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
