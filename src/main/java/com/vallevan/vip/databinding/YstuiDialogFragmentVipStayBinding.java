/*
 * Binds the views of the ystui_dialog_fragment_vip_stay layout, whose root is exposed twice:
 * through getRoot and through the public dialogTotal field. bind looks up eight children by id and
 * stops with an exception at the first one missing. It assigns dialogTotal by casting the root
 * instead of searching for it. inflate builds the tree and passes its root to bind, so both ways
 * of getting an instance go through the same checks.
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

public final class YstuiDialogFragmentVipStayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigBg;

  @NonNull
  public final AppCompatTextView dialogSubtitle;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than from
   * a child lookup.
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

  @NonNull
  public final AppCompatTextView tvLogin;

  private YstuiDialogFragmentVipStayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigBg, @NonNull AppCompatTextView dialogSubtitle,
      @NonNull ConstraintLayout dialogTotal, @NonNull BiliImageView topBg,
      @NonNull BiliImageView topBgBlack, @NonNull BiliImageView topIcon,
      @NonNull AppCompatTextView topText, @NonNull AppCompatTextView tvKnow,
      @NonNull AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.bigBg = bigBg;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTotal = dialogTotal;
    this.topBg = topBg;
    this.topBgBlack = topBgBlack;
    this.topIcon = topIcon;
    this.topText = topText;
    this.tvKnow = tvKnow;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiDialogFragmentVipStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiDialogFragmentVipStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only, with attaching deferred, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(LayoutIds2.ystui_dialog_fragment_vip_stay, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException. The view is attached
      // before bind, so it remains attached if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup lands in a typed local, so a view of the wrong class under a required id raises
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static YstuiDialogFragmentVipStayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup lands after this block, with id naming the view that was not
    // found.
    missingId: {
      // id is updated before each lookup. For example, if big_bg is found but dialog_subtitle is
      // not, the break leaves id equal to ViewIds2.dialog_subtitle.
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

      // Taken by casting the root directly, with no lookup and no change to id. This cast runs
      // before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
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

      // Last of the eight lookups; passing it means every required child was found.
      id = ViewIds2.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and dialogTotal end up holding
      // the same object.
      return new YstuiDialogFragmentVipStayBinding((ConstraintLayout) rootView, bigBg,
          dialogSubtitle, dialogTotal, topBg, topBgBlack, topIcon, topText, tvKnow, tvLogin);
    }
    // getResourceName turns the failing id into its package:type/entry name, which becomes part of
    // the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
