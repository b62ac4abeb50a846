/*
 * Binds the bottom-button item layout, whose root is a LinearLayout, to a single TextView field.
 * inflate creates the views from the layout resource, and bind checks that the tv_button child
 * exists before wrapping it, throwing if it does not.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabRecyclerViewItemBottomButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvButton;

  private TabRecyclerViewItemBottomButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemBottomButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemBottomButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the inflated layout root, which
    // is the type the cast in bind expects.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_bottom_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemBottomButtonLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = IdRes6.tv_button;
      // The search covers only descendants of rootView and returns null when rootView is not a
      // ViewGroup, so a root that carries this id itself does not count.
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new TabRecyclerViewItemBottomButtonLayoutBinding((LinearLayout) rootView, tvButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the id's full resource name, in the form package:id/tv_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
