/*
 * Binds the view-stub splash banner layout, whose root is itself a SplashBanner, so getRoot and
 * the public splashBanner field return the same object. Inflation hands the new tree to bind,
 * which performs no child lookups and only checks and casts its argument.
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

public final class ViewstubSplashBannerBinding implements ViewBinding {
  @NonNull
  private final SplashBanner rootView;

  @NonNull
  public final SplashBanner splashBanner;

  private ViewstubSplashBannerBinding(@NonNull SplashBanner rootView,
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
  public static ViewstubSplashBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_splash_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSplashBannerBinding bind(@NonNull View rootView) {
    // An explicit null check makes a null argument fail with the message rootView rather than at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a SplashBanner; the same reference is then
    // stored in both fields.
    SplashBanner splashBanner = (SplashBanner) rootView;

    return new ViewstubSplashBannerBinding((SplashBanner) rootView, splashBanner);
  }
}
