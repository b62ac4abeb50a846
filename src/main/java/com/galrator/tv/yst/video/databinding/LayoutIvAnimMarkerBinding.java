/*
 * Binds a layout that is a single Lottie animation view with no children. The root and the
 * ivAnimationMarker field refer to the same object. The inflate overloads inflate detached, attach
 * to parent only on request, and then call bind, which only checks for null and casts.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.Layouts;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutIvAnimMarkerBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LottieAnimationView ivAnimationMarker;

  private LayoutIvAnimMarkerBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView ivAnimationMarker) {
    this.rootView = rootView;
    this.ivAnimationMarker = ivAnimationMarker;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIvAnimMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIvAnimMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(Layouts.layout_iv_anim_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIvAnimMarkerBinding bind(@NonNull View rootView) {
    // No child lookup is done here, so this explicit check is what rejects a null rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view: a root that is not a LottieAnimationView throws
    // ClassCastException.
    LottieAnimationView ivAnimationMarker = (LottieAnimationView) rootView;

    return new LayoutIvAnimMarkerBinding((LottieAnimationView) rootView, ivAnimationMarker);
  }
}
