/*
 * Binds the ystui_layout_children_setting_title layout, whose root is itself the single
 * BoldTextView, so no child lookup is made and the title field and the root are the same object.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YstuiLayoutChildrenSettingTitleBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView tvTitle;

  private YstuiLayoutChildrenSettingTitleBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiLayoutChildrenSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiLayoutChildrenSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ystui_layout_children_setting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiLayoutChildrenSettingTitleBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds, so without this check a null rootView would yield a
    // binding whose @NonNull fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a BoldTextView; any other view type throws ClassCastException here.
    BoldTextView tvTitle = (BoldTextView) rootView;

    return new YstuiLayoutChildrenSettingTitleBinding((BoldTextView) rootView, tvTitle);
  }
}
