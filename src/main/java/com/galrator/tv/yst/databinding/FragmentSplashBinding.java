/*
 * Binds the fragment_splash layout, a FrameLayout root holding an image view and a view stub.
 * inflate creates the tree and passes it to bind, which looks up both children by id in order.
 * bind throws a NullPointerException naming the first child it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splash;

  /**
   * The stub is held as it was found at bind time. Once inflated, a ViewStub removes itself from
   * the tree, so binding a tree whose stub was already inflated fails at this lookup, and after
   * inflation this field still refers to the detached stub.
   */
  @NonNull
  public final ViewStub splashBannerViewStub;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splash,
      @NonNull ViewStub splashBannerViewStub) {
    this.rootView = rootView;
    this.splash = splash;
    this.splashBannerViewStub = splashBannerViewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // Attaching by hand keeps bind working on the layout root rather than the parent; a null
    // parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash;
      ImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.splashBannerViewStub;
      ViewStub splashBannerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (splashBannerViewStub == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a FrameLayout
      // fails with a ClassCastException here.
      return new FragmentSplashBinding((FrameLayout) rootView, splash, splashBannerViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
