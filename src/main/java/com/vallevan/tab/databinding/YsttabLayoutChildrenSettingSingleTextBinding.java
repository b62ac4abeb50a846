/*
 * Binds a layout with a ConstraintLayout root to its iv_mark image view and one FocusBoldTextView.
 * inflate builds the tree and calls bind, which checks both children and either returns the
 * binding or throws with the missing view's resource name.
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

public final class YsttabLayoutChildrenSettingSingleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final FocusBoldTextView textview;

  private YsttabLayoutChildrenSettingSingleTextBinding(@NonNull ConstraintLayout rootView,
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
  public static YsttabLayoutChildrenSettingSingleTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabLayoutChildrenSettingSingleTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true reaches addView and throws NullPointerException.
    View root = inflater.inflate(LayoutIds.ysttab_layout_children_setting_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabLayoutChildrenSettingSingleTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // ivMark is checked first, so if both children are missing, the error names iv_mark.
      id = IdRes6.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = IdRes6.textview;
      FocusBoldTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and requires a ConstraintLayout root.
      return new YsttabLayoutChildrenSettingSingleTextBinding((ConstraintLayout) rootView, ivMark,
          textview);
    }
    // Reached only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
