/*
 * Binds a layout whose root ConstraintLayout doubles as the album shadow view, so albumShadow and
 * getRoot return the same object and bind performs no child searches. Each inflate overload
 * inflates that root and passes it to bind.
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

public final class LibWellChoiceCardVideoAlbumShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout albumShadow;

  private LibWellChoiceCardVideoAlbumShadowBinding(@NonNull ConstraintLayout rootView,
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
  public static LibWellChoiceCardVideoAlbumShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibWellChoiceCardVideoAlbumShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The explicit addView runs only when attachToParent is true and fails if parent is null.
    View root = inflater.inflate(LayoutRes3.lib_well_choice_card_video_album_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibWellChoiceCardVideoAlbumShadowBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root from producing a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout albumShadow = (ConstraintLayout) rootView;

    return new LibWellChoiceCardVideoAlbumShadowBinding((ConstraintLayout) rootView, albumShadow);
  }
}
