/*
 * Gives typed access to the five child views of the item_ogv_desc layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. You can also call bind directly on a view
 * that already holds this layout. bind searches the root for each child by id in a fixed order and
 * builds an instance only when all five are found, so every public field of a returned binding is
 * non-null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class ItemOgvDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View descBlankLeft;

  @NonNull
  public final View descBlankRight;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvDescContent;

  private ItemOgvDescBinding(@NonNull ConstraintLayout rootView, @NonNull View descBlankLeft,
      @NonNull View descBlankRight, @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvDescContent) {
    this.rootView = rootView;
    this.descBlankLeft = descBlankLeft;
    this.descBlankRight = descBlankRight;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.tvDescContent = tvDescContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOgvDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOgvDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the next step instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_ogv_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOgvDescBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    missingId: {
      id = IdRes6.desc_blank_left;
      View descBlankLeft = ViewBindings.findChildViewById(rootView, id);
      if (descBlankLeft == null) {
        break missingId;
      }

      id = IdRes6.desc_blank_right;
      View descBlankRight = ViewBindings.findChildViewById(rootView, id);
      if (descBlankRight == null) {
        break missingId;
      }

      id = IdRes6.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = IdRes6.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = IdRes6.tv_desc_content;
      TextView tvDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescContent == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemOgvDescBinding((ConstraintLayout) rootView, descBlankLeft, descBlankRight,
          ivLeftIcon, ivRightIcon, tvDescContent);
    }
    // Example: if desc_blank_left and desc_blank_right are found but iv_left_icon is not, id still
    // holds iv_left_icon. The last two ids are never searched, and that resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
