/*
 * Binds a rank row layout: a ConstraintLayout root wrapping one RecyclerView, rv_index_container.
 * bind either returns the pair or throws an exception naming that id, and both inflate overloads
 * end in bind.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

public final class SecondaryIndexSearchRankRawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null, because bind constructs the object only after this lookup succeeds.
   */
  @NonNull
  public final RecyclerView rvIndexContainer;

  private SecondaryIndexSearchRankRawBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvIndexContainer) {
    this.rootView = rootView;
    this.rvIndexContainer = rvIndexContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryIndexSearchRankRawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryIndexSearchRankRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated root, not the parent, is returned; addView
    // attaches it only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.secondary_index_search_rank_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryIndexSearchRankRawBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // This is the only lookup, so any error from this method names rv_index_container.
      id = IdRes5.rv_index_container;
      RecyclerView rvIndexContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvIndexContainer == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new SecondaryIndexSearchRankRawBinding((ConstraintLayout) rootView, rvIndexContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
