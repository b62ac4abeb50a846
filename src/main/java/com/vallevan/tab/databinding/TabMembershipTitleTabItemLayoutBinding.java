/*
 * Holds typed references to the views of the tab_membership_title_tab_item_layout layout, whose
 * root is a ConstraintLayout. Callers either inflate the layout through one of the inflate
 * methods, which end in bind, or pass an already inflated root straight to bind. bind finds the
 * title text, the divider and the selected-line view by id. It builds the object only when all
 * three are found, so every public field is non-null afterward; otherwise it throws, naming the
 * first id that is missing.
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

public final class TabMembershipTitleTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabTitleName;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewTabTitleLineSelected;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * view has been found.
   */
  private TabMembershipTitleTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabTitleName, @NonNull View viewDivider,
      @NonNull View viewTabTitleLineSelected) {
    this.rootView = rootView;
    this.tvTabTitleName = tvTabTitleName;
    this.viewDivider = viewDivider;
    this.viewTabTitleLineSelected = viewTabTitleLineSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMembershipTitleTabItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tv_tab_title_name;
      TextView tvTabTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitleName == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = ViewIds.view_tab_title_line_selected;
      View viewTabTitleLineSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewTabTitleLineSelected == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, for example
      // when bind is handed the root of a different layout.
      return new TabMembershipTitleTabItemLayoutBinding((ConstraintLayout) rootView, tvTabTitleName,
          viewDivider, viewTabTitleLineSelected);
    }
    // This line is reached only through a break, so id still holds the lookup that failed;
    // getResourceName turns that int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMembershipTitleTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMembershipTitleTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_membership_title_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
