/*
 * Binds an inflated layout_item_zone_filter_text view whose root is itself a TextView, exposed
 * both as getRoot and as txFilter. Both inflate overloads end in bind, which only null-checks and
 * casts the root.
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

public final class LayoutItemZoneFilterTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txFilter;

  private LayoutItemZoneFilterTextBinding(@NonNull TextView rootView,
      @NonNull TextView txFilter) {
    this.rootView = rootView;
    this.txFilter = txFilter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemZoneFilterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemZoneFilterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does it when asked, so parent must then be
    // non-null.
    View root = inflater.inflate(LayoutRes6.layout_item_zone_filter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemZoneFilterTextBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; a root of another class throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txFilter = (TextView) rootView;

    return new LayoutItemZoneFilterTextBinding((TextView) rootView, txFilter);
  }
}
