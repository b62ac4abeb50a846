/*
 * Binds the ystvideo_layout_player_menu_popupwindow layout, exposing only its ConstraintLayout
 * root and no child views. Both inflate overloads build the root detached, add it to parent when
 * asked, and pass it to bind, which null-checks and casts it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

/**
 * A view binding class for the layout <code>ystvideo_layout_player_menu_popupwindow.xml</code>
 */
public final class YstvideoLayoutPlayerMenuPopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private YstvideoLayoutPlayerMenuPopupwindowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstvideoLayoutPlayerMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstvideoLayoutPlayerMenuPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the addView below dereferences it.
    View root = inflater.inflate(LayoutRes10.ystvideo_layout_player_menu_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstvideoLayoutPlayerMenuPopupwindowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding whose getRoot
    // returns null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YstvideoLayoutPlayerMenuPopupwindowBinding((ConstraintLayout) rootView);
  }
}
