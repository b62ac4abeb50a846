/*
 * Binds one inflated settings-row layout to typed fields, so callers reach its container, three
 * image views and three text views without repeated lookups. Callers either call inflate, which
 * inflates the layout and then delegates to bind, or pass an existing root view straight to bind.
 * bind resolves every child once and fails fast when one is absent, so a constructed binding
 * always holds all seven child views.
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

import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemChildSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView ivIconArrowRight;

  @NonNull
  public final BoldTextView tvDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  private RecyclerViewItemChildSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainer, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull ImageView ivIconArrowRight,
      @NonNull BoldTextView tvDesc, @NonNull TextView tvSubtitle, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivIconArrowRight = ivIconArrowRight;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemChildSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemChildSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here whatever attachToParent says, so the parent only supplies layout params
    // and inflate returns the row itself rather than the parent. Attaching is done by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_child_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemChildSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if btn_left is absent the block stops there, btn_right and the
    // later IDs are never searched, and the exception names btn_left.
    missingId: {
      id = IdRes6.btn_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when the ID is absent.
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = IdRes6.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = IdRes6.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = IdRes6.iv_icon_arrow_right;
      ImageView ivIconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconArrowRight == null) {
        break missingId;
      }

      id = IdRes6.tv_desc;
      BoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new RecyclerViewItemChildSettingItemBinding((ConstraintLayout) rootView, btnContainer,
          btnLeft, btnRight, ivIconArrowRight, tvDesc, tvSubtitle, tvTitle);
    }
    // Reached only through a break; getResourceName turns the recorded numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
