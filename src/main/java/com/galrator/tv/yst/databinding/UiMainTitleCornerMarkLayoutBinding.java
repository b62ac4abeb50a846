/*
 * Wraps the ui_main_title_corner_mark_layout layout, whose root is a single BiliImageView with no
 * children to look up. inflate builds that view from the resource and bind casts it, so getRoot
 * and bivCornerMark return the same image view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class UiMainTitleCornerMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final BiliImageView rootView;

  @NonNull
  public final BiliImageView bivCornerMark;

  private UiMainTitleCornerMarkLayoutBinding(@NonNull BiliImageView rootView,
      @NonNull BiliImageView bivCornerMark) {
    this.rootView = rootView;
    this.bivCornerMark = bivCornerMark;
  }

  @Override
  @NonNull
  public BiliImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMainTitleCornerMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMainTitleCornerMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_main_title_corner_mark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMainTitleCornerMarkLayoutBinding bind(@NonNull View rootView) {
    // There are no id lookups that could fail here. The only checks are this null test and the
    // cast below, which throws ClassCastException for any root that is not a BiliImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BiliImageView bivCornerMark = (BiliImageView) rootView;

    return new UiMainTitleCornerMarkLayoutBinding((BiliImageView) rootView, bivCornerMark);
  }
}
