/*
 * Wraps a layout whose root ConstraintLayout is itself the album shadow view, so bind needs no
 * child lookups and both fields point at the same object. The inflate overloads create that root
 * and hand it to bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

public final class LibVideoCardVideoAlbumShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout albumShadow;

  private LibVideoCardVideoAlbumShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumShadow) {
    this.rootView = rootView;
    this.albumShadow = albumShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibVideoCardVideoAlbumShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibVideoCardVideoAlbumShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.lib_video_card_video_album_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibVideoCardVideoAlbumShadowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The album shadow is the root itself; a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout albumShadow = (ConstraintLayout) rootView;

    return new LibVideoCardVideoAlbumShadowBinding((ConstraintLayout) rootView, albumShadow);
  }
}
