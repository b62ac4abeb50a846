/*
 * Binds the layout_drawable_loading layout, whose root is itself the only bound view, a
 * SimpleDraweeView. bind does no id lookup. It rejects a null root and casts the root, so rootView
 * and progressImage are the same object and getRoot returns it. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallevan.lib.LayoutIds;

public final class LayoutDrawableLoadingBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView progressImage;

  private LayoutDrawableLoadingBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView progressImage) {
    this.rootView = rootView;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawableLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawableLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.layout_drawable_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawableLoadingBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding with null fields, so this check is what
    // enforces the non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SimpleDraweeView throws ClassCastException here.
    SimpleDraweeView progressImage = (SimpleDraweeView) rootView;

    return new LayoutDrawableLoadingBinding((SimpleDraweeView) rootView, progressImage);
  }
}
