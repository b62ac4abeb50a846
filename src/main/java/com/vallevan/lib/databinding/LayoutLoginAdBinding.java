/*
 * Binds an ad layout on a ConstraintLayout root that carries a background cover image, an ad-mark
 * group, a video container, a gradient strip and two texts. clAdRoot is not looked up but is the
 * root cast to ConstraintLayout, so it and getRoot return the same view. bind checks the remaining
 * children in declaration order and throws a NullPointerException naming the first missing id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutLoginAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  @NonNull
  public final ConstraintLayout clAdMark;

  /**
   * Same object as the private rootView, set in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout clAdRoot;

  @NonNull
  public final FrameLayout flAdVideo;

  @NonNull
  public final LinearLayout llGradient;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvCountdown;

  private LayoutLoginAdBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView bgCover,
      @NonNull ConstraintLayout clAdMark, @NonNull ConstraintLayout clAdRoot,
      @NonNull FrameLayout flAdVideo, @NonNull LinearLayout llGradient, @NonNull TextView tvAd,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.clAdMark = clAdMark;
    this.clAdRoot = clAdRoot;
    this.flAdVideo = flAdVideo;
    this.llGradient = llGradient;
    this.tvAd = tvAd;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. With true, the explicit
    // addView attaches the view and parent must be non-null.
    View root = inflater.inflate(LayoutRes3.layout_login_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes3.bg_cover;
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = IdRes3.cl_ad_mark;
      // findChildViewById's result is cast to the declared type, so a cl_ad_mark view that is not
      // a ConstraintLayout throws ClassCastException rather than the missing-id exception.
      ConstraintLayout clAdMark = ViewBindings.findChildViewById(rootView, id);
      if (clAdMark == null) {
        break missingId;
      }

      // Order matters only for which error surfaces: a non-ConstraintLayout root fails here once
      // bg_cover and cl_ad_mark are found, before fl_ad_video is checked.
      ConstraintLayout clAdRoot = (ConstraintLayout) rootView;

      id = IdRes3.fl_ad_video;
      FrameLayout flAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (flAdVideo == null) {
        break missingId;
      }

      id = IdRes3.ll_gradient;
      LinearLayout llGradient = ViewBindings.findChildViewById(rootView, id);
      if (llGradient == null) {
        break missingId;
      }

      id = IdRes3.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = IdRes3.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new LayoutLoginAdBinding((ConstraintLayout) rootView, bgCover, clAdMark, clAdRoot,
          flAdVideo, llGradient, tvAd, tvCountdown);
    }
    // This name lookup runs only on failure, and id holds the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
