/*
 * Wraps a one-view layout whose root is a ScalableImageView, exposed both as the root and as
 * ivStub, which point to the same object. Inflation goes through bind, which checks for null and
 * casts without any child lookup.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.ScalableImageView;

public final class LayoutIvMarkerBinding implements ViewBinding {
  @NonNull
  private final ScalableImageView rootView;

  @NonNull
  public final ScalableImageView ivStub;

  private LayoutIvMarkerBinding(@NonNull ScalableImageView rootView,
      @NonNull ScalableImageView ivStub) {
    this.rootView = rootView;
    this.ivStub = ivStub;
  }

  @Override
  @NonNull
  public ScalableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIvMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIvMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.layout_iv_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIvMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens: the root is reused as the field, so a layout whose root is not a
    // ScalableImageView fails here with ClassCastException.
    ScalableImageView ivStub = (ScalableImageView) rootView;

    return new LayoutIvMarkerBinding((ScalableImageView) rootView, ivStub);
  }
}
