/*
 * Wraps the recycler_view_item_title layout, whose root is itself a BoldTextView. There are no
 * children to look up, and groupTitle is the root. Inflation takes the same path as in the other
 * bindings and ends in bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemTitleBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView groupTitle;

  private RecyclerViewItemTitleBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView groupTitle) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.recycler_view_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTitleBinding bind(@NonNull View rootView) {
    // There is no missing-ID path here. The only checks are this null guard, which names rootView
    // in the exception, and the cast below, which throws ClassCastException for a root that is not
    // a BoldTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BoldTextView groupTitle = (BoldTextView) rootView;

    return new RecyclerViewItemTitleBinding((BoldTextView) rootView, groupTitle);
  }
}
