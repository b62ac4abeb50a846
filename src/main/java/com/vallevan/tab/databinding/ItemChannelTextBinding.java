/*
 * Binds the item_channel_text layout, whose root is a single TextView. No child lookup is needed,
 * so bind cannot report a missing id. The same view is exposed both through getRoot and as
 * tvTitle, and the inflate overloads simply feed the inflated root into bind.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

/**
 * Root: TextView, also bound as tvTitle.
 */
public final class ItemChannelTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemChannelTextBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView itself instead of parent. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_channel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTextBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, the only failure checked here is a null root, reported
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    // The one TextView fills both constructor slots, so changing tvTitle's text changes the root
    // view. A non-TextView root fails on the cast above.
    return new ItemChannelTextBinding(view, view);
  }
}
