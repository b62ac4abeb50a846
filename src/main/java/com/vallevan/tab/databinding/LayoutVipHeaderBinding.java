/*
 * Wraps an inflated VIP header layout so callers reach its twelve child views through typed final
 * fields instead of repeated lookups. Both inflate overloads lead into bind. bind walks the
 * required IDs in a fixed order, and the private constructor only stores what bind found. The root
 * must be a ConstraintLayout, and getRoot hands it back so it can be added to a screen or an
 * adapter. The field references never change after construction, so one binding stays tied to the
 * single view tree it was built from.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.youth.banner.Banner;

public final class LayoutVipHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ScalableImageView ivCouponBg;

  @NonNull
  public final ScalableImageView ivLoginBg;

  @NonNull
  public final ScalableImageView ivPrivilegeBg;

  @NonNull
  public final TextView login;

  @NonNull
  public final SimpleDraweeView vipHeaderBg;

  @NonNull
  public final TextView vipHeaderCouponBt;

  @NonNull
  public final TextView vipHeaderCouponBubble;

  @NonNull
  public final FrameLayout vipHeaderCouponFl;

  @NonNull
  public final TextView vipHeaderPrivilegeBt;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipTip;

  private LayoutVipHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ScalableImageView ivCouponBg, @NonNull ScalableImageView ivLoginBg,
      @NonNull ScalableImageView ivPrivilegeBg, @NonNull TextView login,
      @NonNull SimpleDraweeView vipHeaderBg, @NonNull TextView vipHeaderCouponBt,
      @NonNull TextView vipHeaderCouponBubble, @NonNull FrameLayout vipHeaderCouponFl,
      @NonNull TextView vipHeaderPrivilegeBt, @NonNull TextView vipName, @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCouponBg = ivCouponBg;
    this.ivLoginBg = ivLoginBg;
    this.ivPrivilegeBg = ivPrivilegeBg;
    this.login = login;
    this.vipHeaderBg = vipHeaderBg;
    this.vipHeaderCouponBt = vipHeaderCouponBt;
    this.vipHeaderCouponBubble = vipHeaderCouponBubble;
    this.vipHeaderCouponFl = vipHeaderCouponFl;
    this.vipHeaderPrivilegeBt = vipHeaderPrivilegeBt;
    this.vipName = vipName;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, while
    // attachToRoot stays false and attaching is done by hand below. A caller passing
    // attachToParent true must therefore also pass a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the lookups search the freshly inflated tree in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static LayoutVipHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant carries the ID.
      id = IdRes6.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = IdRes6.iv_coupon_bg;
      ScalableImageView ivCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBg == null) {
        break missingId;
      }

      id = IdRes6.iv_login_bg;
      ScalableImageView ivLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBg == null) {
        break missingId;
      }

      id = IdRes6.iv_privilege_bg;
      ScalableImageView ivPrivilegeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegeBg == null) {
        break missingId;
      }

      id = IdRes6.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = IdRes6.vip_header_bg;
      SimpleDraweeView vipHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderBg == null) {
        break missingId;
      }

      id = IdRes6.vip_header_coupon_bt;
      TextView vipHeaderCouponBt = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderCouponBt == null) {
        break missingId;
      }

      id = IdRes6.vip_header_coupon_bubble;
      TextView vipHeaderCouponBubble = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderCouponBubble == null) {
        break missingId;
      }

      id = IdRes6.vip_header_coupon_fl;
      FrameLayout vipHeaderCouponFl = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderCouponFl == null) {
        break missingId;
      }

      id = IdRes6.vip_header_privilege_bt;
      TextView vipHeaderPrivilegeBt = ViewBindings.findChildViewById(rootView, id);
      if (vipHeaderPrivilegeBt == null) {
        break missingId;
      }

      id = IdRes6.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = IdRes6.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type ends in
      // ClassCastException rather than the missing-ID error.
      return new LayoutVipHeaderBinding((ConstraintLayout) rootView, banner, ivCouponBg, ivLoginBg,
          ivPrivilegeBg, login, vipHeaderBg, vipHeaderCouponBt, vipHeaderCouponBubble,
          vipHeaderCouponFl, vipHeaderPrivilegeBt, vipName, vipTip);
    }
    // Reached only through a break. Example: if banner exists but iv_coupon_bg does not, id still
    // holds IdRes6.iv_coupon_bg, and getResourceName turns it into its package:type/entry name for
    // the message. Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
