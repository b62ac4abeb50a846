/*
 * Wraps a layout whose root is itself the single BiliImageView, so the binding's root and its one
 * field are the same object. Both inflate overloads inflate the layout, optionally attach it, and
 * hand the view to bind, which only casts it.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutIconLabelBinding implements ViewBinding {
  @NonNull
  private final BiliImageView rootView;

  @NonNull
  public final BiliImageView bvLabel;

  private LayoutIconLabelBinding(@NonNull BiliImageView rootView, @NonNull BiliImageView bvLabel) {
    this.rootView = rootView;
    this.bvLabel = bvLabel;
  }

  @Override
  @NonNull
  public BiliImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for layout params
    // without adding the view. Attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes3.layout_icon_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BiliImageView bvLabel = (BiliImageView) rootView;

    return new LayoutIconLabelBinding((BiliImageView) rootView, bvLabel);
  }
}
