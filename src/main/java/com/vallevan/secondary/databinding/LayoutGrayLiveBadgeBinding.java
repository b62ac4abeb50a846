/*
 * Binds an inflated layout_gray_live_badge tree. The LinearLayout root is exposed both through
 * getRoot and as llLiveOver, and one TextView child is found by id. Both inflate overloads end in
 * bind, which throws a NullPointerException naming tv_live_over_text when that child is absent.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

public final class LayoutGrayLiveBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLiveOver;

  @NonNull
  public final TextView tvLiveOverText;

  private LayoutGrayLiveBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLiveOver, @NonNull TextView tvLiveOverText) {
    this.rootView = rootView;
    this.llLiveOver = llLiveOver;
    this.tvLiveOverText = tvLiveOverText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrayLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrayLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true makes addView run on it, so
    // it must then be non-null.
    View root = inflater.inflate(LayoutRes6.layout_gray_live_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrayLiveBadgeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is reused as llLiveOver with no lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the text view is searched for.
      LinearLayout llLiveOver = (LinearLayout) rootView;

      id = IdRes5.tv_live_over_text;
      TextView tvLiveOverText = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOverText == null) {
        break missingId;
      }

      return new LayoutGrayLiveBadgeBinding((LinearLayout) rootView, llLiveOver, tvLiveOverText);
    }
    // id can only be tv_live_over_text here, since that is the one child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
