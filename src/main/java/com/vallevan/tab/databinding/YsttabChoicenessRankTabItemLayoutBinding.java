/*
 * Binds a tab item layout: a ConstraintLayout root with a title TextView and two plain Views. The
 * inflate overloads inflate LayoutIds.ysttab_choiceness_rank_tab_item_layout and hand the root to
 * bind. bind finds the three children in a fixed order and throws on the first one that is
 * missing. A binding is therefore built only when all three are present.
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

public final class YsttabChoicenessRankTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRankTabItemTitle;

  /**
   * Typed only as View, so callers get no subclass API without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewRankTabItemLineSelected;

  private YsttabChoicenessRankTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRankTabItemTitle, @NonNull View viewDivider,
      @NonNull View viewRankTabItemLineSelected) {
    this.rootView = rootView;
    this.tvRankTabItemTitle = tvRankTabItemTitle;
    this.viewDivider = viewDivider;
    this.viewRankTabItemLineSelected = viewRankTabItemLineSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoicenessRankTabItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoicenessRankTabItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is then passed to
    // parent.addView.
    View root = inflater.inflate(LayoutIds.ysttab_choiceness_rank_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoicenessRankTabItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    // If tvRankTabItemTitle is found but viewDivider is not, id holds IdRes6.viewDivider at the
    // break, and the thrown message names that resource.
    missingId: {
      id = IdRes6.tvRankTabItemTitle;
      TextView tvRankTabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTabItemTitle == null) {
        break missingId;
      }

      id = IdRes6.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = IdRes6.viewRankTabItemLineSelected;
      View viewRankTabItemLineSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewRankTabItemLineSelected == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the ConstraintLayout cast throws
      // ClassCastException if the root has another type.
      return new YsttabChoicenessRankTabItemLayoutBinding((ConstraintLayout) rootView,
          tvRankTabItemTitle, viewDivider, viewRankTabItemLineSelected);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not in these resources, so
    // the message depends on the ID being valid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
