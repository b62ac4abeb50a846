/*
 * Binds a dialog layout with a LinearLayout root that contains a RecyclerView, a plain view and a
 * text view. Inflation goes through bind, which finds the three children in order and either
 * constructs the binding or throws naming the first ID not found. The root is kept only as
 * rootView and is not exposed as a separate field.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class YstlibDialogMenuFavoriteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView favoriteRecycler;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View outerStubView;

  @NonNull
  public final TextView textRight;

  private YstlibDialogMenuFavoriteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favoriteRecycler, @NonNull View outerStubView,
      @NonNull TextView textRight) {
    this.rootView = rootView;
    this.favoriteRecycler = favoriteRecycler;
    this.outerStubView = outerStubView;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibDialogMenuFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibDialogMenuFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what bind receives. A given parent only
    // shapes its layout params, and attaching happens below only on request.
    View root = inflater.inflate(LayoutRes3.ystlib_dialog_menu_favorite_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibDialogMenuFavoriteDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookup order is favorite_recycler, outer_stub_view, text_right. id is set before each
    // search, so a break leaves the failed ID for the message.
    missingId: {
      id = IdRes3.favorite_recycler;
      RecyclerView favoriteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecycler == null) {
        break missingId;
      }

      id = IdRes3.outer_stub_view;
      View outerStubView = ViewBindings.findChildViewById(rootView, id);
      if (outerStubView == null) {
        break missingId;
      }

      id = IdRes3.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any ClassCastException from a non-LinearLayout root.
      return new YstlibDialogMenuFavoriteDialogBinding((LinearLayout) rootView, favoriteRecycler,
          outerStubView, textRight);
    }
    // The resource name of the failed ID, in package:type/entry form, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
