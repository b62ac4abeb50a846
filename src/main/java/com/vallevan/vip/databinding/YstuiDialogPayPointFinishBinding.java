/*
 * Wraps the inflated pay-point-finish dialog layout in one object that exposes its image and text
 * views as public fields. Callers either inflate the layout through one of the inflate overloads
 * or pass an existing root to bind. Both routes end in bind, which finds every child by id and
 * hands the views to the private constructor. The binding only keeps references, so it is tied to
 * the view tree it was built from.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YstuiDialogPayPointFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigBg;

  @NonNull
  public final AppCompatTextView dialogSubtitle;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child view.
   */
  @NonNull
  public final ConstraintLayout dialogTotal;

  @NonNull
  public final BiliImageView topBg;

  @NonNull
  public final BiliImageView topBgBlack;

  @NonNull
  public final BiliImageView topIcon;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final AppCompatTextView tvKnow;

  private YstuiDialogPayPointFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigBg, @NonNull AppCompatTextView dialogSubtitle,
      @NonNull ConstraintLayout dialogTotal, @NonNull BiliImageView topBg,
      @NonNull BiliImageView topBgBlack, @NonNull BiliImageView topIcon,
      @NonNull AppCompatTextView topText, @NonNull AppCompatTextView tvKnow) {
    this.rootView = rootView;
    this.bigBg = bigBg;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTotal = dialogTotal;
    this.topBg = topBg;
    this.topBgBlack = topBgBlack;
    this.topIcon = topIcon;
    this.topText = topText;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiDialogPayPointFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiDialogPayPointFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root gets layout params from parent
    // without being added to it. Adding is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds2.ystui_dialog_pay_point_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiDialogPayPointFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a null result breaks out with id naming
    // the first missing view. Lookups run in a fixed order and stop at the first failure; no
    // partial binding is ever returned.
    missingId: {
      id = ViewIds2.big_bg;
      BiliImageView bigBg = ViewBindings.findChildViewById(rootView, id);
      if (bigBg == null) {
        break missingId;
      }

      id = ViewIds2.dialog_subtitle;
      AppCompatTextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with a ClassCastException,
      // not with the missing-view error below.
      ConstraintLayout dialogTotal = (ConstraintLayout) rootView;

      id = ViewIds2.top_bg;
      BiliImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = ViewIds2.top_bg_black;
      BiliImageView topBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (topBgBlack == null) {
        break missingId;
      }

      id = ViewIds2.top_icon;
      BiliImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = ViewIds2.top_text;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = ViewIds2.tvKnow;
      AppCompatTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new YstuiDialogPayPointFinishBinding((ConstraintLayout) rootView, bigBg,
          dialogSubtitle, dialogTotal, topBg, topBgBlack, topIcon, topText, tvKnow);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
