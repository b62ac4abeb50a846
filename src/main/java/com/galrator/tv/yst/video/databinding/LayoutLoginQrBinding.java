/*
 * Binds the layout LayoutRes10.layout_login_qr to typed fields: a FrameLayout root, twelve
 * looked-up descendants, and recOgvRoot, which is the root itself. The inflate overloads inflate
 * without attaching, optionally add the root to a parent, and call bind. bind looks up ids in
 * declaration order, throws at the first missing one, and returns only a fully populated instance.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.ui.widgets.layout.LoginQrView;

public final class LayoutLoginQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView icon1;

  @NonNull
  public final BiliImageView icon2;

  @NonNull
  public final BiliImageView icon3;

  @NonNull
  public final BiliImageView icon4;

  @NonNull
  public final BiliImageView imgScan;

  @NonNull
  public final LoginQrView loginQr;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final FrameLayout recOgvRoot;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final TextView subText2;

  @NonNull
  public final TextView subText3;

  @NonNull
  public final TextView subText4;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutLoginQrBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView icon1,
      @NonNull BiliImageView icon2, @NonNull BiliImageView icon3, @NonNull BiliImageView icon4,
      @NonNull BiliImageView imgScan, @NonNull LoginQrView loginQr,
      @NonNull FrameLayout recOgvRoot, @NonNull TextView subText1, @NonNull TextView subText2,
      @NonNull TextView subText3, @NonNull TextView subText4, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.imgScan = imgScan;
    this.loginQr = loginQr;
    this.recOgvRoot = recOgvRoot;
    this.subText1 = subText1;
    this.subText2 = subText2;
    this.subText3 = subText3;
    this.subText4 = subText4;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's FrameLayout root,
    // which bind casts. With attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(LayoutRes10.layout_login_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginQrBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the first view that was missing.
    int id;
    // The labeled block gives a single exit for every failed lookup: a break skips the return and
    // lands on the throw.
    missingId: {
      id = IdRes9.icon1;
      // findChildViewById searches the descendants of rootView. For example, if icon1 through
      // icon3 are found but icon4 is not, the fourth check breaks with id equal to IdRes9.icon4.
      BiliImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = IdRes9.icon2;
      BiliImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = IdRes9.icon3;
      BiliImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = IdRes9.icon4;
      BiliImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = IdRes9.img_scan;
      BiliImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = IdRes9.login_qr;
      // The result is cast to LoginQrView on assignment, so a view with this id but of another
      // class throws ClassCastException here rather than taking the missing-id path.
      LoginQrView loginQr = ViewBindings.findChildViewById(rootView, id);
      if (loginQr == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it has no null check and leaves id
      // unchanged; its position between the lookups does not affect which id a later failure
      // reports.
      FrameLayout recOgvRoot = (FrameLayout) rootView;

      id = IdRes9.sub_text1;
      TextView subText1 = ViewBindings.findChildViewById(rootView, id);
      if (subText1 == null) {
        break missingId;
      }

      id = IdRes9.sub_text2;
      TextView subText2 = ViewBindings.findChildViewById(rootView, id);
      if (subText2 == null) {
        break missingId;
      }

      id = IdRes9.sub_text3;
      TextView subText3 = ViewBindings.findChildViewById(rootView, id);
      if (subText3 == null) {
        break missingId;
      }

      id = IdRes9.sub_text4;
      TextView subText4 = ViewBindings.findChildViewById(rootView, id);
      if (subText4 == null) {
        break missingId;
      }

      id = IdRes9.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null, so no constructor argument is null.
      return new LayoutLoginQrBinding((FrameLayout) rootView, icon1, icon2, icon3, icon4, imgScan,
          loginQr, recOgvRoot, subText1, subText2, subText3, subText4, tvTime, tvTitle);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
