/*
 * Wraps a layout whose root is a single bold text view, exposing it both as the root and as
 * tvTitle. Both inflate overloads end in bind, which only casts the root.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemTitleForMytabBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView tvTitle;

  private ItemTitleForMytabBinding(@NonNull BoldTextView rootView, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleForMytabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleForMytabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_title_for_mytab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleForMytabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title view itself, so rootView and tvTitle are the same object; a root of
    // another type throws ClassCastException here.
    BoldTextView tvTitle = (BoldTextView) rootView;

    return new ItemTitleForMytabBinding((BoldTextView) rootView, tvTitle);
  }
}
