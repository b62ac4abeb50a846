/*
 * Binds the empty player layout, which holds nothing but its FrameLayout root. inflate builds the
 * tree, and bind checks it for null before wrapping it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

public final class BiliPlayerEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BiliPlayerEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliPlayerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliPlayerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so this returns the root rather than parent. Attaching then needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes10.bili_player_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliPlayerEmptyLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView, since no child lookup would catch it before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BiliPlayerEmptyLayoutBinding((FrameLayout) rootView);
  }
}
