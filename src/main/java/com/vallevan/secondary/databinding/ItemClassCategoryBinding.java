/*
 * Gives typed access to a class category item: a LinearLayout root holding a divider, a
 * SideLeftRedSelectLinearLayout, a red indicator image and a text view. inflate inflates the item
 * and passes the root to bind, or callers call bind directly. bind looks up all four views by ID
 * in a fixed order and fails with an exception naming the first one absent.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout;

public final class ItemClassCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is a LinearLayout found by ID, not a plain View.
   */
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final SideLeftRedSelectLinearLayout leftSideComponent;

  @NonNull
  public final ImageView redIndicator;

  @NonNull
  public final TextView text;

  private ItemClassCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull SideLeftRedSelectLinearLayout leftSideComponent,
      @NonNull ImageView redIndicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftSideComponent = leftSideComponent;
    this.redIndicator = redIndicator;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated with attachToRoot false so that bind receives the item root. Attaching
    // by hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_class_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order divider, side component, indicator, text. The first null
      // stops the search and determines which ID is reported.
      id = ViewIds.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.left_side_component;
      SideLeftRedSelectLinearLayout leftSideComponent = ViewBindings.findChildViewById(rootView, id);
      if (leftSideComponent == null) {
        break missingId;
      }

      id = ViewIds.red_indicator;
      ImageView redIndicator = ViewBindings.findChildViewById(rootView, id);
      if (redIndicator == null) {
        break missingId;
      }

      // The lookup uses the ID named text, so a failure here reports that resource name.
      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All four views are non-null at this point. Casting the root throws a ClassCastException if
      // it is not a LinearLayout.
      return new ItemClassCategoryBinding((LinearLayout) rootView, divider, leftSideComponent,
          redIndicator, text);
    }
    // For example, if divider and left_side_component are found but red_indicator is not, id still
    // holds ViewIds.red_indicator, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
