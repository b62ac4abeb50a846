/*
 * Wraps the play_preview_tip layout, whose root is a single TvTextView and the only view exposed.
 * The inflate overloads build the tree and pass it to bind, which rejects null and casts the root,
 * so a root of any other type throws ClassCastException.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.TvTextView;

public final class PlayPreviewTipBinding implements ViewBinding {
  @NonNull
  private final TvTextView rootView;

  /**
   * Same TvTextView instance as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final TvTextView previewPlayTip;

  private PlayPreviewTipBinding(@NonNull TvTextView rootView, @NonNull TvTextView previewPlayTip) {
    this.rootView = rootView;
    this.previewPlayTip = previewPlayTip;
  }

  @Override
  @NonNull
  public TvTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.play_preview_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewTipBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException naming rootView, since no child lookup
    // happens here that would fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TvTextView previewPlayTip = (TvTextView) rootView;

    return new PlayPreviewTipBinding((TvTextView) rootView, previewPlayTip);
  }
}
