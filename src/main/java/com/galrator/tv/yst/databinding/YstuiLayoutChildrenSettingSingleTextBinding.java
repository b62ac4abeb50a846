/*
 * Gives typed access to the ystui_layout_children_setting_single_text views: a ConstraintLayout
 * root with a mark image and one FocusBoldTextView. bind finds both children by id, iv_mark first,
 * and throws a NullPointerException naming the first id it cannot find. The inflate overloads only
 * build the tree and hand it to bind.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.FocusBoldTextView;

public final class YstuiLayoutChildrenSettingSingleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final FocusBoldTextView textview;

  private YstuiLayoutChildrenSettingSingleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMark, @NonNull FocusBoldTextView textview) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiLayoutChildrenSettingSingleTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiLayoutChildrenSettingSingleTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-based LayoutParams without attaching;
    // attaching waits for the check below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ystui_layout_children_setting_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiLayoutChildrenSettingSingleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_mark;
      ImageView ivMark = (ImageView) rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      // Reached only if iv_mark was found, so when both are absent the error names iv_mark.
      id = R.id.textview;
      FocusBoldTextView textview = (FocusBoldTextView) rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new YstuiLayoutChildrenSettingSingleTextBinding((ConstraintLayout) rootView, ivMark,
          textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
