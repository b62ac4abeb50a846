/*
 * Binds a layout that is a single ScalableImageView with no children, so the root and the ivMarker
 * field are the same object. The inflate overloads inflate detached, add the root to parent only
 * when asked, and pass it to bind, which rejects null and casts.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.Layouts;

import com.galrator.tv.yst.widget.ScalableImageView;

public final class LayoutIvMarkerBinding implements ViewBinding {
  @NonNull
  private final ScalableImageView rootView;

  /**
   * Refers to the same object as rootView, since the marker is the layout's root itself.
   */
  @NonNull
  public final ScalableImageView ivMarker;

  private LayoutIvMarkerBinding(@NonNull ScalableImageView rootView,
      @NonNull ScalableImageView ivMarker) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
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
    // With attach false the inflater returns the image view itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(Layouts.layout_iv_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIvMarkerBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    ScalableImageView ivMarker = (ScalableImageView) rootView;

    return new LayoutIvMarkerBinding((ScalableImageView) rootView, ivMarker);
  }
}
