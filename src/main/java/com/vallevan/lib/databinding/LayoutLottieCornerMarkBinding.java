/*
 * Wraps a layout consisting solely of a LottieAnimationView, which is both the root and
 * lottieMarkView. The inflate overloads produce the view and pass it to bind, which rejects null
 * and casts.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLottieCornerMarkBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView lottieMarkView;

  private LayoutLottieCornerMarkBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieMarkView) {
    this.rootView = rootView;
    this.lottieMarkView = lottieMarkView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLottieCornerMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLottieCornerMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent hard-coded false makes the inflater return the new view itself
    // rather than parent, which bind needs in order to cast it.
    View root = inflater.inflate(LayoutRes3.layout_lottie_corner_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLottieCornerMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search takes place: any root type other than LottieAnimationView throws
    // ClassCastException here.
    LottieAnimationView lottieMarkView = (LottieAnimationView) rootView;

    return new LayoutLottieCornerMarkBinding((LottieAnimationView) rootView, lottieMarkView);
  }
}
