/*
 * Holds typed references to the twelve plain View children of the breathing loading layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind, which is also public for a view
 * inflated elsewhere. bind looks up each child by ID in a fixed order and only then calls the
 * private constructor. A missing child stops the lookups at the first gap and raises a
 * NullPointerException naming that ID, so a returned binding has every field non-null and keeps
 * the same view objects for its lifetime.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LibBreathingLoadingViewLayoutBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind. It is kept as a RelativeLayout so that
   * getRoot can return the narrower type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The children are named by digit pairs from 11 to 62 and each is stored as a plain View, so
   * code that needs a subclass must cast it.
   */
  @NonNull
  public final View libBreathingLoadingView11;

  @NonNull
  public final View libBreathingLoadingView12;

  @NonNull
  public final View libBreathingLoadingView21;

  @NonNull
  public final View libBreathingLoadingView22;

  @NonNull
  public final View libBreathingLoadingView31;

  @NonNull
  public final View libBreathingLoadingView32;

  @NonNull
  public final View libBreathingLoadingView41;

  @NonNull
  public final View libBreathingLoadingView42;

  @NonNull
  public final View libBreathingLoadingView51;

  @NonNull
  public final View libBreathingLoadingView52;

  @NonNull
  public final View libBreathingLoadingView61;

  @NonNull
  public final View libBreathingLoadingView62;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LibBreathingLoadingViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View libBreathingLoadingView11, @NonNull View libBreathingLoadingView12,
      @NonNull View libBreathingLoadingView21, @NonNull View libBreathingLoadingView22,
      @NonNull View libBreathingLoadingView31, @NonNull View libBreathingLoadingView32,
      @NonNull View libBreathingLoadingView41, @NonNull View libBreathingLoadingView42,
      @NonNull View libBreathingLoadingView51, @NonNull View libBreathingLoadingView52,
      @NonNull View libBreathingLoadingView61, @NonNull View libBreathingLoadingView62) {
    this.rootView = rootView;
    this.libBreathingLoadingView11 = libBreathingLoadingView11;
    this.libBreathingLoadingView12 = libBreathingLoadingView12;
    this.libBreathingLoadingView21 = libBreathingLoadingView21;
    this.libBreathingLoadingView22 = libBreathingLoadingView22;
    this.libBreathingLoadingView31 = libBreathingLoadingView31;
    this.libBreathingLoadingView32 = libBreathingLoadingView32;
    this.libBreathingLoadingView41 = libBreathingLoadingView41;
    this.libBreathingLoadingView42 = libBreathingLoadingView42;
    this.libBreathingLoadingView51 = libBreathingLoadingView51;
    this.libBreathingLoadingView52 = libBreathingLoadingView52;
    this.libBreathingLoadingView61 = libBreathingLoadingView61;
    this.libBreathingLoadingView62 = libBreathingLoadingView62;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibBreathingLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout parameters from a container, and the
    // root stays detached until the caller adds getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibBreathingLoadingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout parameters, and attachment is false
    // here so that the add below happens only on request. Passing attachToParent as true therefore
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.lib_breathing_loading_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static LibBreathingLoadingViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below while id
    // still holds the ID that failed. The block is left normally only through the return.
    missingId: {
      // The lookups run in this fixed order, so the first absent child is the one named. For
      // example, if the views for 12 and 31 are both missing, the message names 12's ID.
      id = IdRes3.lib_breathing_loading_view_11;
      View libBreathingLoadingView11 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView11 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_12;
      View libBreathingLoadingView12 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView12 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_21;
      View libBreathingLoadingView21 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView21 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_22;
      View libBreathingLoadingView22 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView22 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_31;
      View libBreathingLoadingView31 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView31 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_32;
      View libBreathingLoadingView32 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView32 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_41;
      View libBreathingLoadingView41 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView41 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_42;
      View libBreathingLoadingView42 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView42 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_51;
      View libBreathingLoadingView51 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView51 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_52;
      View libBreathingLoadingView52 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView52 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_61;
      View libBreathingLoadingView61 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView61 == null) {
        break missingId;
      }

      id = IdRes3.lib_breathing_loading_view_62;
      View libBreathingLoadingView62 = ViewBindings.findChildViewById(rootView, id);
      if (libBreathingLoadingView62 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout. Any other type fails here
      // with a ClassCastException, even after all twelve lookups have succeeded.
      return new LibBreathingLoadingViewLayoutBinding((RelativeLayout) rootView,
          libBreathingLoadingView11, libBreathingLoadingView12, libBreathingLoadingView21,
          libBreathingLoadingView22, libBreathingLoadingView31, libBreathingLoadingView32,
          libBreathingLoadingView41, libBreathingLoadingView42, libBreathingLoadingView51,
          libBreathingLoadingView52, libBreathingLoadingView61, libBreathingLoadingView62);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
