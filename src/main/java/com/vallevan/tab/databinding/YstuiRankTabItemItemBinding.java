/*
 * Binds the ystui_rank_tab_item_item layout, a ConstraintLayout root with a TextView and a plain
 * View below it. inflate builds the tree from the LayoutIds id and hands it to bind. bind finds
 * both children by IdRes6 ids in order and either returns the binding or throws, naming the first
 * id it could not find.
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

public final class YstuiRankTabItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRankTabItemTitle;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewRankTabItemLineSelected;

  private YstuiRankTabItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRankTabItemTitle, @NonNull View viewRankTabItemLineSelected) {
    this.rootView = rootView;
    this.tvRankTabItemTitle = tvRankTabItemTitle;
    this.viewRankTabItemLineSelected = viewRankTabItemLineSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiRankTabItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiRankTabItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, never inside the inflater, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ystui_rank_tab_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiRankTabItemItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = IdRes6.tvRankTabItemTitle;
      TextView tvRankTabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTabItemTitle == null) {
        break missingId;
      }

      id = IdRes6.viewRankTabItemLineSelected;
      View viewRankTabItemLineSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewRankTabItemLineSelected == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a ConstraintLayout, even after both
      // children were found.
      return new YstuiRankTabItemItemBinding((ConstraintLayout) rootView, tvRankTabItemTitle,
          viewRankTabItemLineSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
