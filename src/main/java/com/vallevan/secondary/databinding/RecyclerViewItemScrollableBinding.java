/*
 * Binds a layout whose root is itself a SubContentRecyclerView. The root and the subContent field
 * therefore refer to the same view, and no child search is needed.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.widget.SubContentRecyclerView;

public final class RecyclerViewItemScrollableBinding implements ViewBinding {
  @NonNull
  private final SubContentRecyclerView rootView;

  @NonNull
  public final SubContentRecyclerView subContent;

  private RecyclerViewItemScrollableBinding(@NonNull SubContentRecyclerView rootView,
      @NonNull SubContentRecyclerView subContent) {
    this.rootView = rootView;
    this.subContent = subContent;
  }

  @Override
  @NonNull
  public SubContentRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemScrollableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemScrollableBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null rootView would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a SubContentRecyclerView. The same
    // reference is then passed twice to the constructor.
    SubContentRecyclerView subContent = (SubContentRecyclerView) rootView;

    return new RecyclerViewItemScrollableBinding((SubContentRecyclerView) rootView, subContent);
  }
}
