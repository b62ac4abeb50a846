/*
 * Binds the index card item layout's two child views to typed fields. inflate inflates
 * LayoutIds.tab_recycler_view_item_index_card_item and delegates to bind. bind finds both views or
 * throws naming the first one it could not find.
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

public final class TabRecyclerViewItemIndexCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bivIndexBackgroundView;

  @NonNull
  public final TextView tvIndexTitle;

  private TabRecyclerViewItemIndexCardItemBinding(@NonNull ConstraintLayout rootView,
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
  public static TabRecyclerViewItemIndexCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemIndexCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the item root. If attachToParent is true,
    // parent must be non-null, and the root is added to it below.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_index_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemIndexCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is assigned before each lookup, a break leaves it holding the missing view; if
    // only tv_index_title is absent, the message names that resource.
    missingId: {
      id = IdRes6.biv_index_background_view;
      View bivIndexBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bivIndexBackgroundView == null) {
        break missingId;
      }

      id = IdRes6.tv_index_title;
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new TabRecyclerViewItemIndexCardItemBinding((ConstraintLayout) rootView,
          bivIndexBackgroundView, tvIndexTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
