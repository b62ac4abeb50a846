/*
 * Binds the checkbox settings row. Inflation from LayoutIds.layout_child_setting_item_checkbox
 * feeds bind, which resolves the check icon and the two text views under a ConstraintLayout root
 * and returns them as final fields, or throws if any is absent.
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

import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutChildSettingItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightIconCheck;

  @NonNull
  public final BoldTextView tvDesc;

  @NonNull
  public final BoldTextView tvTitle;

  private LayoutChildSettingItemCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightIconCheck, @NonNull BoldTextView tvDesc,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivRightIconCheck = ivRightIconCheck;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildSettingItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildSettingItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind receives the row root, not the parent;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_child_setting_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildSettingItemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, checked in
    // the order iv_right_icon_check, tv_desc, tv_title.
    missingId: {
      id = IdRes6.iv_right_icon_check;
      ImageView ivRightIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIconCheck == null) {
        break missingId;
      }

      id = IdRes6.tv_desc;
      BoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new LayoutChildSettingItemCheckboxBinding((ConstraintLayout) rootView, ivRightIconCheck,
          tvDesc, tvTitle);
    }
    // getResourceName yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
