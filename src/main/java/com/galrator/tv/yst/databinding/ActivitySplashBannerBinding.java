/*
 * Binds the activity_splash_banner layout, whose root view is a SplashBanner that is also exposed
 * as splashBanner, so both fields hold the same object. inflate builds the tree and bind checks
 * and casts the root without any child lookup.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.main.splash.SplashBanner;

public final class ActivitySplashBannerBinding implements ViewBinding {
  @NonNull
  private final SplashBanner rootView;

  @NonNull
  public final SplashBanner splashBanner;

  private ActivitySplashBannerBinding(@NonNull SplashBanner rootView,
      @NonNull SplashBanner splashBanner) {
    this.rootView = rootView;
    this.splashBanner = splashBanner;
  }

  @Override
  @NonNull
  public SplashBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching LayoutParams, but the view is added only when
    // attachToParent is true. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBannerBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root of any other class
    // fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SplashBanner splashBanner = (SplashBanner) rootView;

    return new ActivitySplashBannerBinding((SplashBanner) rootView, splashBanner);
  }
}
