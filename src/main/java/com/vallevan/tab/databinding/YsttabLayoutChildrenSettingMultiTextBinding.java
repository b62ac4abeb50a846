/*
 * Binds a layout with a ConstraintLayout root to one image view and two FocusBoldTextView
 * children. inflate builds the tree and delegates to bind, which returns a binding only when all
 * three children are present and otherwise throws, naming the first one missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.children.widget.FocusBoldTextView;

public final class YsttabLayoutChildrenSettingMultiTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final FocusBoldTextView textview1;

  @NonNull
  public final FocusBoldTextView textview2;

  private YsttabLayoutChildrenSettingMultiTextBinding(@NonNull ConstraintLayout rootView,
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
  public static YsttabLayoutChildrenSettingMultiTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabLayoutChildrenSettingMultiTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ysttab_layout_children_setting_multi_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabLayoutChildrenSettingMultiTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The field is ivMark but the id constant is iv_mark, so the binding does not simply reuse
      // the field name as the id.
      id = IdRes6.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      // textview1 and textview2 differ only by id; swapping the constants would swap which view
      // each field refers to.
      id = IdRes6.textview1;
      FocusBoldTextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = IdRes6.textview2;
      FocusBoldTextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new YsttabLayoutChildrenSettingMultiTextBinding((ConstraintLayout) rootView, ivMark,
          textview1, textview2);
    }
    // id holds the id of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
