/*
 * Binds a LinearLayout-rooted item layout that has a divider LinearLayout, a
 * SideLeftRedSelectLinearLayout, an ImageView indicator and a TextView, exposing each as a field.
 * inflate creates the tree and passes its root to bind. bind looks up divider,
 * left_side_component, red_indicator and text in that order, throws an exception naming the first
 * one missing, and otherwise builds the binding.
 */
package com.galrator.tv.yst.databinding;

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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout;

public final class ItemClassCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as LinearLayout, so the view under this id must be one, or the assignment
   * in bind throws ClassCastException.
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
      @NonNull SideLeftRedSelectLinearLayout leftSideComponent, @NonNull ImageView redIndicator,
      @NonNull TextView text) {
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
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only during inflation; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.item_class_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still identifies the view
      // that was not found.
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_side_component;
      SideLeftRedSelectLinearLayout leftSideComponent = ViewBindings.findChildViewById(rootView, id);
      if (leftSideComponent == null) {
        break missingId;
      }

      id = R.id.red_indicator;
      ImageView redIndicator = ViewBindings.findChildViewById(rootView, id);
      if (redIndicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException only
      // here, after all four lookups have succeeded.
      return new ItemClassCategoryBinding((LinearLayout) rootView, divider, leftSideComponent,
          redIndicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
