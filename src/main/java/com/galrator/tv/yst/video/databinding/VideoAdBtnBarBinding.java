/*
 * Binds a layout whose root is itself an InlineAdBtnBar and that exposes no child views, so the
 * holder keeps only that root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.ad.InlineAdBtnBar;

public final class VideoAdBtnBarBinding implements ViewBinding {
  @NonNull
  private final InlineAdBtnBar rootView;

  private VideoAdBtnBarBinding(@NonNull InlineAdBtnBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InlineAdBtnBar getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdBtnBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdBtnBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.video_ad_btn_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdBtnBarBinding bind(@NonNull View rootView) {
    // With no child ids to check, bind's only failure cases are a null view, which throws
    // NullPointerException with the message rootView, and a wrong type at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view passed to bind to be an InlineAdBtnBar, or it throws
    // ClassCastException.
    return new VideoAdBtnBarBinding((InlineAdBtnBar) rootView);
  }
}
