/*
 * Binds a layout made of a single AdForbidOpView, which serves both as the root and as the
 * tvSkipTip field. bind checks only for null and casts, because there are no children to look up.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.ad.AdForbidOpView;

public final class VideoAdForbidOpBinding implements ViewBinding {
  @NonNull
  private final AdForbidOpView rootView;

  /**
   * Always the same object as rootView, since bind passes one cast view to both constructor
   * parameters.
   */
  @NonNull
  public final AdForbidOpView tvSkipTip;

  private VideoAdForbidOpBinding(@NonNull AdForbidOpView rootView,
      @NonNull AdForbidOpView tvSkipTip) {
    this.rootView = rootView;
    this.tvSkipTip = tvSkipTip;
  }

  @Override
  @NonNull
  public AdForbidOpView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdForbidOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdForbidOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.video_ad_forbid_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdForbidOpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root serves as the lookup for tvSkipTip. A root of any other type throws
    // ClassCastException here, before the constructor runs.
    AdForbidOpView tvSkipTip = (AdForbidOpView) rootView;

    return new VideoAdForbidOpBinding((AdForbidOpView) rootView, tvSkipTip);
  }
}
