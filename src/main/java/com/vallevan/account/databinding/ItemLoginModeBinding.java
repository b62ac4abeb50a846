/*
 * Binds the views of a login mode list item, rooted at a ConstraintLayout: a selection flag view,
 * an inner background layout, an arrow, an icon, a title and a subtitle. inflate creates the
 * layout and calls bind. bind finds the six children in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.vallevan.account.databinding;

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

import app.core.LayoutResources;
import app.core.ViewIds;

public final class ItemLoginModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class under bg_selected_flag.
   */
  @NonNull
  public final View bgSelectedFlag;

  /**
   * A nested ConstraintLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemLoginModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSelectedFlag, @NonNull ConstraintLayout clBg, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgSelectedFlag = bgSelectedFlag;
    this.clBg = clBg;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the root's LayoutParams unless attachToParent is true, in which
   * case the root is also added to it. Passing a null parent with true throws.
   */
  @NonNull
  public static ItemLoginModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.item_login_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginModeBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and id always holds the ID being searched, so a break
    // reports that ID. If iv_arrow and tv_title are both absent, the third lookup fails first and
    // only iv_arrow is named.
    int id;
    missingId: {
      id = ViewIds.bg_selected_flag;
      View bgSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectedFlag == null) {
        break missingId;
      }

      id = ViewIds.cl_bg;
      // Searching starts below rootView, so the root's own ID never matches cl_bg here, and a
      // nested view is needed.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLoginModeBinding((ConstraintLayout) rootView, bgSelectedFlag, clBg, ivArrow,
          ivIcon, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
