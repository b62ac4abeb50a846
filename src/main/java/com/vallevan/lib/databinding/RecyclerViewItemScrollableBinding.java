/*
 * Binds a layout whose root is itself a SubContentRecyclerView, so there is nothing to look up:
 * the root and subContent are the same view. inflate creates the view detached, attaches it if
 * asked, and passes it to bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutIds;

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
    // parent only supplies layout parameters here; attachToParent true requires it to be non-null.
    View root = inflater.inflate(LayoutIds.RECYCLER_VIEW_ITEM_SCROLLABLE, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemScrollableBinding bind(@NonNull View rootView) {
    // Takes the place of the child lookups other bindings use: a null root fails at once with the
    // argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws a ClassCastException here.
    SubContentRecyclerView subContent = (SubContentRecyclerView) rootView;

    return new RecyclerViewItemScrollableBinding((SubContentRecyclerView) rootView, subContent);
  }
}
