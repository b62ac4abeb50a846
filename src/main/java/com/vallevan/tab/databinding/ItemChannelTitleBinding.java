/*
 * Binds the item_channel_title layout, whose root is one TextView that also serves as tvTitle.
 * bind does no id lookups, so its only failures are a null root or a root of another type. Both
 * inflate overloads end in bind, and getRoot and tvTitle return the same object.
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
public final class ItemChannelTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemChannelTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView rather than parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_channel_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected with the parameter name before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    // The same TextView is passed twice, so rootView and tvTitle always refer to one view.
    return new ItemChannelTitleBinding(view, view);
  }
}
