/*
 * Holds the views of the layout LayoutRes3.lib_ogvpuzzle_12_layout: the root, which is also
 * exposed as clPuzzle12, plus three SimpleDraweeView children that bind must find. inflate builds
 * the tree and passes its root to bind. Construction is possible only through bind, and only when
 * all three lookups succeed.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LibOgvpuzzle12LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the one root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clPuzzle12;

  @NonNull
  public final SimpleDraweeView sdvLineOneLocation;

  @NonNull
  public final SimpleDraweeView sdvLineSecondLocation;

  @NonNull
  public final SimpleDraweeView sdvLineThirdLocation;

  private LibOgvpuzzle12LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPuzzle12, @NonNull SimpleDraweeView sdvLineOneLocation,
      @NonNull SimpleDraweeView sdvLineSecondLocation,
      @NonNull SimpleDraweeView sdvLineThirdLocation) {
    this.rootView = rootView;
    this.clPuzzle12 = clPuzzle12;
    this.sdvLineOneLocation = sdvLineOneLocation;
    this.sdvLineSecondLocation = sdvLineSecondLocation;
    this.sdvLineThirdLocation = sdvLineThirdLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibOgvpuzzle12LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout parameters during inflation. attachToParent true with
   * a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LibOgvpuzzle12LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.lib_ogvpuzzle_12_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibOgvpuzzle12LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clPuzzle12 = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that the failure message below names the first view
      // that was not found, checked in this order: one, second, third.
      id = IdRes3.sdv_line_one_location;
      SimpleDraweeView sdvLineOneLocation = ViewBindings.findChildViewById(rootView, id);
      if (sdvLineOneLocation == null) {
        break missingId;
      }

      id = IdRes3.sdv_line_second_location;
      SimpleDraweeView sdvLineSecondLocation = ViewBindings.findChildViewById(rootView, id);
      if (sdvLineSecondLocation == null) {
        break missingId;
      }

      id = IdRes3.sdv_line_third_location;
      SimpleDraweeView sdvLineThirdLocation = ViewBindings.findChildViewById(rootView, id);
      if (sdvLineThirdLocation == null) {
        break missingId;
      }

      return new LibOgvpuzzle12LayoutBinding((ConstraintLayout) rootView, clPuzzle12,
          sdvLineOneLocation, sdvLineSecondLocation, sdvLineThirdLocation);
    }
    // Only a break reaches this line, and id then holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
