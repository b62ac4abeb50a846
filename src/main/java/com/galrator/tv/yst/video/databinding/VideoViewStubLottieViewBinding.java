/*
 * Wraps the video_view_stub_lottie_view layout, whose root view is itself a LottieAnimationView,
 * so the binding holds that one view under two names. Both inflate overloads lead into bind, which
 * only null-checks and casts the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding class for the layout <code>video_view_stub_lottie_view.xml</code>
 */
public final class VideoViewStubLottieViewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * Same object as rootView: bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final LottieAnimationView videoLav;

  private VideoViewStubLottieViewBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView videoLav) {
    this.rootView = rootView;
    this.videoLav = videoLav;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewStubLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewStubLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without attaching the root; attaching is done separately below, so attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutRes10.video_view_stub_lottie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewStubLottieViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView videoLav = (LottieAnimationView) rootView;

    return new VideoViewStubLottieViewBinding((LottieAnimationView) rootView, videoLav);
  }
}
