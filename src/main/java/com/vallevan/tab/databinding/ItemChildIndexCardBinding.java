/*
 * Gives typed access to the item_child_index_card layout: a ConstraintLayout root holding a
 * background view and an index title. The inflate overloads inflate the layout and delegate to
 * bind. bind finds both children by id and returns the instance, or throws with the resource name
 * of whichever lookup first returned null.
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

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ItemChildIndexCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout can put any view class under this id without making bind
   * fail on a cast.
   */
  @NonNull
  public final View bivIndexBackgroundView;

  @NonNull
  public final TextView tvIndexTitle;

  private ItemChildIndexCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bivIndexBackgroundView, @NonNull TextView tvIndexTitle) {
    this.rootView = rootView;
    this.bivIndexBackgroundView = bivIndexBackgroundView;
    this.tvIndexTitle = tvIndexTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_child_index_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildIndexCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // The background view is checked first, so if both children are absent the message names
      // biv_index_background_view.
      id = ViewIds.biv_index_background_view;
      View bivIndexBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bivIndexBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tv_index_title;
      // Unlike the background view, this one must be a TextView or a subclass, or the assignment
      // throws ClassCastException.
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChildIndexCardBinding((ConstraintLayout) rootView, bivIndexBackgroundView,
          tvIndexTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
