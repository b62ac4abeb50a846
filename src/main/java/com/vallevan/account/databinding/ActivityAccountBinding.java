/*
 * Binds the views of the account activity layout into typed fields. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each required child by id, casts the root to
 * FrameLayout and builds the binding. The first missing child ends binding with a
 * NullPointerException that names its id.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View vPlaceholder;

  /**
   * vRoot is the root view itself, so it always holds the same object as rootView.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ActivityAccountBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull View vPlaceholder, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.rv = rv;
    this.vPlaceholder = vPlaceholder;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater only uses parent for layout params. The
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ViewIds.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = ViewIds.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // The root is used directly rather than looked up by id, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ActivityAccountBinding((FrameLayout) rootView, rv, vPlaceholder, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
