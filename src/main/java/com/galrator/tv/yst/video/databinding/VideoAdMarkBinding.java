/*
 * Binds a layout made of a single BoldTextView. bind null-checks and casts that root, then stores
 * it twice: once as the root and once as tvAdMark.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.BoldTextView;

public final class VideoAdMarkBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Refers to the same view as getRoot(), so text or style changes made through either reference
   * show on one view.
   */
  @NonNull
  public final BoldTextView tvAdMark;

  private VideoAdMarkBinding(@NonNull BoldTextView rootView, @NonNull BoldTextView tvAdMark) {
    this.rootView = rootView;
    this.tvAdMark = tvAdMark;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.video_ad_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens. The root itself is tvAdMark, and a root that is not a BoldTextView
    // fails here with ClassCastException.
    BoldTextView tvAdMark = (BoldTextView) rootView;

    return new VideoAdMarkBinding((BoldTextView) rootView, tvAdMark);
  }
}
