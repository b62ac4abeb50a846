/*
 * Binds an inflated layout_item_filter_text view whose root is the TextView itself, so getRoot and
 * txFilter return the same object. bind only checks for null and casts; it does no child lookup.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes6;

public final class LayoutItemFilterTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txFilter;

  private LayoutItemFilterTextBinding(@NonNull TextView rootView, @NonNull TextView txFilter) {
    this.rootView = rootView;
    this.txFilter = txFilter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFilterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFilterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(LayoutRes6.layout_item_filter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFilterTextBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, and a root that is not a TextView fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txFilter = (TextView) rootView;

    return new LayoutItemFilterTextBinding((TextView) rootView, txFilter);
  }
}
