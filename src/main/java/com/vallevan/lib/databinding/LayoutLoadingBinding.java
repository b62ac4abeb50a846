/*
 * Binds a loading layout with a FrameLayout root holding three TextViews. bind finds the texts in
 * the order loading, sub_title, tv_loading and stops at the first missing one, reporting its
 * resource name in a NullPointerException. Only after all three are found is the root cast to
 * FrameLayout.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvLoading;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loading,
      @NonNull TextView subTitle, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.subTitle = subTitle;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the failure path below can report whichever id was last
    // attempted.
    int id;
    missingId: {
      id = IdRes3.loading;
      // findChildViewById searches beneath the root's children, not the root itself, and returns
      // null when the root is not a ViewGroup, so a non-ViewGroup root is reported as missing
      // loading.
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = IdRes3.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = IdRes3.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root type surfaces as ClassCastException rather
      // than a missing-id error.
      return new LayoutLoadingBinding((FrameLayout) rootView, loading, subTitle, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
