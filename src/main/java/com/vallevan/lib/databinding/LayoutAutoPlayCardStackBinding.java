/*
 * Binds a FrameLayout holding two stacked cover views. inflate creates the layout and passes its
 * root to bind. bind finds cover_stack_1 and then cover_stack_2 by id, throwing a
 * NullPointerException naming the first one missing. It then casts the root to FrameLayout, which
 * serves both as the root and as flCoverStack.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LayoutAutoPlayCardStackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View coverStack1;

  @NonNull
  public final View coverStack2;

  @NonNull
  public final FrameLayout flCoverStack;

  private LayoutAutoPlayCardStackBinding(@NonNull FrameLayout rootView, @NonNull View coverStack1,
      @NonNull View coverStack2, @NonNull FrameLayout flCoverStack) {
    this.rootView = rootView;
    this.coverStack1 = coverStack1;
    this.coverStack2 = coverStack2;
    this.flCoverStack = flCoverStack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoPlayCardStackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoPlayCardStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. A true attachToParent then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.layout_auto_play_card_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoPlayCardStackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both covers are looked up as plain View, so any view class under these ids is accepted.
      id = IdRes3.cover_stack_1;
      View coverStack1 = ViewBindings.findChildViewById(rootView, id);
      if (coverStack1 == null) {
        break missingId;
      }

      id = IdRes3.cover_stack_2;
      View coverStack2 = ViewBindings.findChildViewById(rootView, id);
      if (coverStack2 == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing id is reported before a wrong root type
      // would raise ClassCastException. flCoverStack and rootView are the same object.
      FrameLayout flCoverStack = (FrameLayout) rootView;

      return new LayoutAutoPlayCardStackBinding((FrameLayout) rootView, coverStack1, coverStack2,
          flCoverStack);
    }
    // Reached only from a break, with id still naming the cover that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
