/*
 * Binds item_watch_later_page_status, a layout made of a single TextView, and exposes that one
 * view both as getRoot and as tvPageStatus.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutRes;

public final class ItemWatchLaterPageStatusBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPageStatus;

  private ItemWatchLaterPageStatusBinding(@NonNull TextView rootView,
      @NonNull TextView tvPageStatus) {
    this.rootView = rootView;
    this.tvPageStatus = tvPageStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchLaterPageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchLaterPageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and addView below attaches it. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_watch_later_page_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchLaterPageStatusBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView rather than later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the status text itself, so a root of any other view type throws
    // ClassCastException.
    TextView tvPageStatus = (TextView) rootView;

    return new ItemWatchLaterPageStatusBinding((TextView) rootView, tvPageStatus);
  }
}
