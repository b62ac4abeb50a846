/*
 * Gives typed access to the views of the ystui_fragment_premium_play layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up the
 * five child views by id in a fixed order and constructs the binding only once every lookup has
 * succeeded. The first absent view ends the search with a NullPointerException that names its
 * resource. All fields are final and set in the constructor, so a binding keeps pointing at the
 * tree it was created from.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiFragmentPremiumPlayBinding implements ViewBinding {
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

  private YstuiFragmentPremiumPlayBinding(@NonNull FrameLayout rootView,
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
  public static YstuiFragmentPremiumPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate LayoutParams from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentPremiumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply LayoutParams, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.ystui_fragment_premium_play, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentPremiumPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bivLoadingIcon;
      // Each cast assumes the view with that id has the declared type; a view of another type
      // throws ClassCastException instead of being reported as missing.
      BiliImageView bivLoadingIcon = (BiliImageView) rootView.findViewById(id);
      if (bivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.clLoadingContainer;
      ConstraintLayout clLoadingContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clLoadingContainer == null) {
        break missingId;
      }

      id = R.id.flVideoCoverContainer;
      FrameLayout flVideoCoverContainer = (FrameLayout) rootView.findViewById(id);
      if (flVideoCoverContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.ystuiPremiumVideoContainer;
      FrameLayout ystuiPremiumVideoContainer = (FrameLayout) rootView.findViewById(id);
      if (ystuiPremiumVideoContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; rootView itself must be a
      // FrameLayout for this cast to succeed.
      return new YstuiFragmentPremiumPlayBinding((FrameLayout) rootView, bivLoadingIcon,
          clLoadingContainer, flVideoCoverContainer, lottieAnimation, ystuiPremiumVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
