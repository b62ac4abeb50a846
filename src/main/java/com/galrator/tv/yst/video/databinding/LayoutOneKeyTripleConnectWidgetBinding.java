/*
 * Binds a frame-rooted widget layout holding a Lottie animation, a bubble image and a guide row
 * into typed fields. The inflate overloads create the tree detached, optionally add it to a
 * parent, then pass the new root to bind. bind looks up the three children in order and throws
 * with the first missing ID's resource name. The root must be a FrameLayout, since the constructor
 * receives it through a cast.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutOneKeyTripleConnectWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView tripleConnectAnimation;

  @NonNull
  public final ImageView tripleConnectBubbleIv;

  @NonNull
  public final LinearLayout tripleConnectGuide;

  private LayoutOneKeyTripleConnectWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView tripleConnectAnimation,
      @NonNull ImageView tripleConnectBubbleIv, @NonNull LinearLayout tripleConnectGuide) {
    this.rootView = rootView;
    this.tripleConnectAnimation = tripleConnectAnimation;
    this.tripleConnectBubbleIv = tripleConnectBubbleIv;
    this.tripleConnectGuide = tripleConnectGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is neither attached nor given container-derived
   * layout params.
   */
  @NonNull
  public static LayoutOneKeyTripleConnectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneKeyTripleConnectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed to the inflater,
    // so the returned root is the widget's own view; with attachToParent true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_one_key_triple_connect_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneKeyTripleConnectWidgetBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Checking stops at the first null result, so when the animation view is missing neither of
    // the other two IDs is examined.
    missingId: {
      id = ViewIds.triple_connect_animation;
      LottieAnimationView tripleConnectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tripleConnectAnimation == null) {
        break missingId;
      }

      id = ViewIds.triple_connect_bubble_iv;
      ImageView tripleConnectBubbleIv = ViewBindings.findChildViewById(rootView, id);
      if (tripleConnectBubbleIv == null) {
        break missingId;
      }

      id = ViewIds.triple_connect_guide;
      LinearLayout tripleConnectGuide = ViewBindings.findChildViewById(rootView, id);
      if (tripleConnectGuide == null) {
        break missingId;
      }

      return new LayoutOneKeyTripleConnectWidgetBinding((FrameLayout) rootView,
          tripleConnectAnimation, tripleConnectBubbleIv, tripleConnectGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
