/*
 * Binds the layout_bottom_button_item layout: a ConstraintLayout root with a BiliImageView icon
 * and a BoldTextView label. inflate creates it from LayoutRes10 and delegates to bind. bind
 * returns a binding only after finding both children, and otherwise throws naming the missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutBottomButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView ivBottomBtnIcon;

  @NonNull
  public final BoldTextView tvBottomBtnText;

  private LayoutBottomButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivBottomBtnIcon, @NonNull BoldTextView tvBottomBtnText) {
    this.rootView = rootView;
    this.ivBottomBtnIcon = ivBottomBtnIcon;
    this.tvBottomBtnText = tvBottomBtnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance bind received, typed concretely so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static LayoutBottomButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the root itself. addView then
    // does the attaching, and requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.layout_bottom_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.iv_bottom_btn_icon;
      BiliImageView ivBottomBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBtnIcon == null) {
        break missingId;
      }

      id = IdRes9.tv_bottom_btn_text;
      BoldTextView tvBottomBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtnText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a root of the wrong type fails
      // here with ClassCastException.
      return new LayoutBottomButtonItemBinding((ConstraintLayout) rootView, ivBottomBtnIcon,
          tvBottomBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_bottom_btn_icon is missing, the text view is never looked up and the message names
    // iv_bottom_btn_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
