/*
 * Wraps one inflated item_zone_category view tree in an object whose final fields point at its
 * children, so callers need no id lookups of their own. Both inflate overloads build the root from
 * the layout resource and then call bind. bind finds four children by id, casts the root to
 * LinearLayout and builds the instance. If a child is absent, binding stops with a
 * NullPointerException that names that id.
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

import app.core.IdRes5;
import app.core.LayoutRes6;

public final class ItemZoneCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View redIndicator;

  @NonNull
  public final TextView text;

  private ItemZoneCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout divider,
      @NonNull ImageView img, @NonNull View redIndicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.img = img;
    this.redIndicator = redIndicator;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attachment, so the root has no container layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params for that container, while false stops
    // the inflater from attaching the view. The addView below attaches it instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.item_zone_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Children are looked up in this fixed order, and the first absent one ends the block: if
      // both img and text are missing, only img is reported.
      id = IdRes5.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes5.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes5.red_indicator;
      View redIndicator = ViewBindings.findChildViewById(rootView, id);
      if (redIndicator == null) {
        break missingId;
      }

      id = IdRes5.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new ItemZoneCategoryBinding((LinearLayout) rootView, divider, img, redIndicator,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
