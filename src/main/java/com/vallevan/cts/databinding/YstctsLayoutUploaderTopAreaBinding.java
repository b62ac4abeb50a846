/*
 * Binds the uploader top-area layout, a ConstraintLayout root holding nine required views. These
 * are three LinearLayout buttons, a portrait image, a follow icon, a Space and three text views.
 * Callers either inflate the layout, optionally attaching it to a parent, or bind an existing
 * view. Both paths end in bind, which resolves every child by ID before calling the private
 * constructor. A layout missing any one of the nine IDs cannot produce a binding and fails with a
 * NullPointerException naming the first absent ID.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * Every field is final and non-null and is set once by the private constructor, so a binding
 * exists only through inflate or bind.
 */
public final class YstctsLayoutUploaderTopAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ystuiBtnFollow;

  @NonNull
  public final LinearLayout ystuiBtnPlayall;

  @NonNull
  public final LinearLayout ystuiBtnSpace;

  @NonNull
  public final BiliImageView ystuiCivPortrait;

  @NonNull
  public final ImageView ystuiIvFollow;

  /**
   * The Space draws nothing but is still a required field, so removing it from the layout makes
   * bind fail like any other missing view.
   */
  @NonNull
  public final Space ystuiSpacePortrait;

  @NonNull
  public final TextView ystuiTextFollow;

  @NonNull
  public final TextView ystuiTextPlayall;

  @NonNull
  public final TextView ystuiTvName;

  private YstctsLayoutUploaderTopAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ystuiBtnFollow, @NonNull LinearLayout ystuiBtnPlayall,
      @NonNull LinearLayout ystuiBtnSpace, @NonNull BiliImageView ystuiCivPortrait,
      @NonNull ImageView ystuiIvFollow, @NonNull Space ystuiSpacePortrait,
      @NonNull TextView ystuiTextFollow, @NonNull TextView ystuiTextPlayall,
      @NonNull TextView ystuiTvName) {
    this.rootView = rootView;
    this.ystuiBtnFollow = ystuiBtnFollow;
    this.ystuiBtnPlayall = ystuiBtnPlayall;
    this.ystuiBtnSpace = ystuiBtnSpace;
    this.ystuiCivPortrait = ystuiCivPortrait;
    this.ystuiIvFollow = ystuiIvFollow;
    this.ystuiSpacePortrait = ystuiSpacePortrait;
    this.ystuiTextFollow = ystuiTextFollow;
    this.ystuiTextPlayall = ystuiTextPlayall;
    this.ystuiTvName = ystuiTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstctsLayoutUploaderTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstctsLayoutUploaderTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so a non-null parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutRes2.ystcts_layout_uploader_top_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstctsLayoutUploaderTopAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order. When several IDs are absent, only the first in this order is
    // reported.
    missingId: {
      id = IdRes2.ystui_btn_follow;
      LinearLayout ystuiBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (ystuiBtnFollow == null) {
        break missingId;
      }

      id = IdRes2.ystui_btn_playall;
      LinearLayout ystuiBtnPlayall = ViewBindings.findChildViewById(rootView, id);
      if (ystuiBtnPlayall == null) {
        break missingId;
      }

      id = IdRes2.ystui_btn_space;
      LinearLayout ystuiBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (ystuiBtnSpace == null) {
        break missingId;
      }

      id = IdRes2.ystui_civ_portrait;
      // findChildViewById is generic, so the declared variable type sets the cast. A view with
      // this ID but of another class fails with ClassCastException, not the missing-view error.
      BiliImageView ystuiCivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCivPortrait == null) {
        break missingId;
      }

      id = IdRes2.ystui_iv_follow;
      ImageView ystuiIvFollow = ViewBindings.findChildViewById(rootView, id);
      if (ystuiIvFollow == null) {
        break missingId;
      }

      id = IdRes2.ystui_space_portrait;
      Space ystuiSpacePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ystuiSpacePortrait == null) {
        break missingId;
      }

      id = IdRes2.ystui_text_follow;
      TextView ystuiTextFollow = ViewBindings.findChildViewById(rootView, id);
      if (ystuiTextFollow == null) {
        break missingId;
      }

      id = IdRes2.ystui_text_playall;
      TextView ystuiTextPlayall = ViewBindings.findChildViewById(rootView, id);
      if (ystuiTextPlayall == null) {
        break missingId;
      }

      id = IdRes2.ystui_tv_name;
      TextView ystuiTvName = ViewBindings.findChildViewById(rootView, id);
      if (ystuiTvName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException even
      // after all nine children are found.
      return new YstctsLayoutUploaderTopAreaBinding((ConstraintLayout) rootView, ystuiBtnFollow,
          ystuiBtnPlayall, ystuiBtnSpace, ystuiCivPortrait, ystuiIvFollow, ystuiSpacePortrait,
          ystuiTextFollow, ystuiTextPlayall, ystuiTvName);
    }
    // For example, if the first eight views are found and ystui_tv_name is not, id still holds
    // ystui_tv_name, and that resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
