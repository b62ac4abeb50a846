/*
 * Gives typed access to the ystui_layout_children_setting_multi_text views: a ConstraintLayout
 * root with a mark image and two FocusBoldTextView labels. The inflate overloads build the tree
 * and pass it to bind. bind looks the three children up by id in a fixed order and throws a
 * NullPointerException naming the first one absent.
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

public final class YstuiLayoutChildrenSettingMultiTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final FocusBoldTextView textview1;

  @NonNull
  public final FocusBoldTextView textview2;

  private YstuiLayoutChildrenSettingMultiTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMark, @NonNull FocusBoldTextView textview1,
      @NonNull FocusBoldTextView textview2) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiLayoutChildrenSettingMultiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiLayoutChildrenSettingMultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives LayoutParams from parent when one is given, but is attached only by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ystui_layout_children_setting_multi_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiLayoutChildrenSettingMultiTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is iv_mark while the field is ivMark, so a missing-view message shows
      // iv_mark.
      id = R.id.iv_mark;
      ImageView ivMark = (ImageView) rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.textview1;
      // Both text views must be FocusBoldTextView instances; a plain TextView under this id would
      // make the cast throw ClassCastException.
      FocusBoldTextView textview1 = (FocusBoldTextView) rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      FocusBoldTextView textview2 = (FocusBoldTextView) rootView.findViewById(id);
      if (textview2 == null) {
        break missingId;
      }

      return new YstuiLayoutChildrenSettingMultiTextBinding((ConstraintLayout) rootView, ivMark,
          textview1, textview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
