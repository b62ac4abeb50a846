/*
 * Binds a FrameLayout root to five required descendants: an image view, a loading
 * ConstraintLayout, two FrameLayouts and a Lottie animation view. Each is found by id in the order
 * of its field declarations. inflate creates the tree from the layout resource, optionally
 * attaches it, then calls bind. bind returns a fully populated binding or throws
 * NullPointerException naming the first id that is missing, so no field is ever null after
 * construction.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabFragmentPremiumPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivLoadingIcon;

  @NonNull
  public final ConstraintLayout clLoadingContainer;

  @NonNull
  public final FrameLayout flVideoCoverContainer;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final FrameLayout ystuiPremiumVideoContainer;

  private YsttabFragmentPremiumPlayBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivLoadingIcon, @NonNull ConstraintLayout clLoadingContainer,
      @NonNull FrameLayout flVideoCoverContainer, @NonNull LottieAnimationView lottieAnimation,
      @NonNull FrameLayout ystuiPremiumVideoContainer) {
    this.rootView = rootView;
    this.bivLoadingIcon = bivLoadingIcon;
    this.clLoadingContainer = clLoadingContainer;
    this.flVideoCoverContainer = flVideoCoverContainer;
    this.lottieAnimation = lottieAnimation;
    this.ystuiPremiumVideoContainer = ystuiPremiumVideoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabFragmentPremiumPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabFragmentPremiumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view. A non-null parent still provides
    // layout params, and the attach happens only in the addView below.
    View root = inflater.inflate(LayoutIds.ysttab_fragment_premium_play, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabFragmentPremiumPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if both the loading icon and the animation
      // view are absent, only bivLoadingIcon is reported.
      id = ViewIds.bivLoadingIcon;
      BiliImageView bivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivLoadingIcon == null) {
        break missingId;
      }

      id = ViewIds.clLoadingContainer;
      ConstraintLayout clLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingContainer == null) {
        break missingId;
      }

      id = ViewIds.flVideoCoverContainer;
      FrameLayout flVideoCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoCoverContainer == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimation;
      // The assignment casts to LottieAnimationView, so a view with this id but a different widget
      // type throws ClassCastException rather than the missing-view error.
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = ViewIds.ystuiPremiumVideoContainer;
      FrameLayout ystuiPremiumVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ystuiPremiumVideoContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all five
      // lookups have passed.
      return new YsttabFragmentPremiumPlayBinding((FrameLayout) rootView, bivLoadingIcon,
          clLoadingContainer, flVideoCoverContainer, lottieAnimation, ystuiPremiumVideoContainer);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
