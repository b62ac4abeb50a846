/*
 * Binds a tab item layout with a ConstraintLayout root holding a selection line, a title text and
 * a divider. bind looks up the three children by id, stopping at the first one that is absent, and
 * wraps them with the root in a holder. tabLineSelected and viewDivider are typed as plain View,
 * so any view class in the layout fits them.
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

public final class TabChildTitleTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tabLineSelected;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final View viewDivider;

  private TabChildTitleTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tabLineSelected, @NonNull TextView tvTabTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tabLineSelected = tabLineSelected;
    this.tvTabTitle = tvTabTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChildTitleTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChildTitleTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false for the inflater. When attachToParent is true, the addView below adds
    // the root, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.tab_child_title_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChildTitleTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error messages: tab_line_selected is checked first, so if it is absent
      // that id is reported even when the others are missing too.
      id = IdRes6.tab_line_selected;
      View tabLineSelected = ViewBindings.findChildViewById(rootView, id);
      if (tabLineSelected == null) {
        break missingId;
      }

      id = IdRes6.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = IdRes6.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children exist, so a wrong root
      // type shows up as ClassCastException at this point.
      return new TabChildTitleTabItemBinding((ConstraintLayout) rootView, tabLineSelected,
          tvTabTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
