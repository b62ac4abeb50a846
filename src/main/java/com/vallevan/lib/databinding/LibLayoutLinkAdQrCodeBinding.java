/*
 * Builds a typed holder for the views of the layout LayoutRes3.lib_layout_link_ad_qr_code. inflate
 * creates the view tree and hands its root to bind, which looks up nine required views by id and
 * stores them in final fields. bind can also be called on a tree inflated elsewhere. The
 * constructor is private, so an instance exists only after every lookup has found its view.
 */
package com.vallevan.lib.databinding;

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

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class LibLayoutLinkAdQrCodeBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type, so a root of any other class makes bind throw
   * ClassCastException once all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a built instance, because bind throws before construction if any lookup returns
   * null; the same holds for every public view field below.
   */
  @NonNull
  public final BiliImageView bivCover;

  @NonNull
  public final BiliImageView bivLinkIcon;

  @NonNull
  public final BiliImageView bivQrIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final BoldTextView tvName;

  @NonNull
  public final TextView tvQrCodeTip;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final View vLine;

  private LibLayoutLinkAdQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCover, @NonNull BiliImageView bivLinkIcon,
      @NonNull BiliImageView bivQrIcon, @NonNull ImageView ivQrCode,
      @NonNull TextView tvBottomTip, @NonNull BoldTextView tvName, @NonNull TextView tvQrCodeTip,
      @NonNull TextView tvTopTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.bivCover = bivCover;
    this.bivLinkIcon = bivLinkIcon;
    this.bivQrIcon = bivQrIcon;
    this.ivQrCode = ivQrCode;
    this.tvBottomTip = tvBottomTip;
    this.tvName = tvName;
    this.tvQrCodeTip = tvQrCodeTip;
    this.tvTopTip = tvTopTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLayoutLinkAdQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attachToRoot false even when a parent is given, so the parent only
   * supplies layout parameters and addView does the attaching. Passing true with a null parent
   * fails with NullPointerException at addView.
   */
  @NonNull
  public static LibLayoutLinkAdQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.lib_layout_link_ad_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLayoutLinkAdQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. Lookups stop
    // at the first miss: if tv_name is absent, the five earlier lookups pass and the message names
    // only IdRes3.tv_name, even if later views are missing too.
    missingId: {
      id = IdRes3.biv_cover;
      // findChildViewById searches the children of rootView and their subtrees, never rootView
      // itself, and returns null when rootView is not a ViewGroup.
      BiliImageView bivCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCover == null) {
        break missingId;
      }

      id = IdRes3.biv_link_icon;
      BiliImageView bivLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivLinkIcon == null) {
        break missingId;
      }

      id = IdRes3.biv_qr_icon;
      BiliImageView bivQrIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivQrIcon == null) {
        break missingId;
      }

      id = IdRes3.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = IdRes3.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = IdRes3.tv_name;
      BoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = IdRes3.tv_qr_code_tip;
      TextView tvQrCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeTip == null) {
        break missingId;
      }

      id = IdRes3.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = IdRes3.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LibLayoutLinkAdQrCodeBinding((ConstraintLayout) rootView, bivCover, bivLinkIcon,
          bivQrIcon, ivQrCode, tvBottomTip, tvName, tvQrCodeTip, tvTopTip, vLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
