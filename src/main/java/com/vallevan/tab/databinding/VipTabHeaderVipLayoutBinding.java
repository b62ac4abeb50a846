/*
 * Holds typed references to the views of the vip_tab_header_vip_layout layout. inflate builds the
 * tree and passes it to bind. bind finds the background image, two BoldTextView buttons and three
 * TextViews by ID, then wraps them with the root. The root FrameLayout fills both rootView and
 * vipHeaderLl. bind either returns a holder with every field set or throws, naming the first
 * missing ID.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

public final class VipTabHeaderVipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView vipHeaderBg;

  @NonNull
  public final BoldTextView vipHeaderCouponBt;

  @NonNull
  public final TextView vipHeaderCouponBubble;

  @NonNull
  public final FrameLayout vipHeaderLl;

  @NonNull
  public final BoldTextView vipHeaderPayBt;

  @NonNull
  public final TextView vipHeaderSubtitle;

  @NonNull
  public final TextView vipHeaderUserName;

  private VipTabHeaderVipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView vipHeaderBg, @NonNull BoldTextView vipHeaderCouponBt,
      @NonNull TextView vipHeaderCouponBubble, @NonNull FrameLayout vipHeaderLl,
      @NonNull BoldTextView vipHeaderPayBt, @NonNull TextView vipHeaderSubtitle,
      @NonNull TextView vipHeaderUserName) {
    this.rootView = rootView;
    this.vipHeaderBg = vipHeaderBg;
    this.vipHeaderCouponBt = vipHeaderCouponBt;
    this.vipHeaderCouponBubble = vipHeaderCouponBubble;
    this.vipHeaderLl = vipHeaderLl;
    this.vipHeaderPayBt = vipHeaderPayBt;
    this.vipHeaderSubtitle = vipHeaderSubtitle;
    this.vipHeaderUserName = vipHeaderUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTabHeaderVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTabHeaderVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout parameters. The
    // view is added to parent only afterwards, and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.vip_tab_header_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTabHeaderVipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's ID.
    // When several views are absent, only the earliest in this order is reported.
    missingId: {
      id = ViewIds.vip_header_bg;
      SimpleDraweeView vipHeaderBg = (SimpleDraweeView) rootView.findViewById(id);
      if (vipHeaderBg == null) {
        break missingId;
      }

      id = ViewIds.vip_header_coupon_bt;
      BoldTextView vipHeaderCouponBt = (BoldTextView) rootView.findViewById(id);
      if (vipHeaderCouponBt == null) {
        break missingId;
      }

      id = ViewIds.vip_header_coupon_bubble;
      TextView vipHeaderCouponBubble = (TextView) rootView.findViewById(id);
      if (vipHeaderCouponBubble == null) {
        break missingId;
      }

      // The root layout itself doubles as vipHeaderLl
      FrameLayout vipHeaderLl = (FrameLayout) rootView;

      // id is reassigned before this lookup, so a missing pay button reports its own ID rather
      // than the coupon bubble's.
      id = ViewIds.vip_header_pay_bt;
      BoldTextView vipHeaderPayBt = (BoldTextView) rootView.findViewById(id);
      if (vipHeaderPayBt == null) {
        break missingId;
      }

      id = ViewIds.vip_header_subtitle;
      TextView vipHeaderSubtitle = (TextView) rootView.findViewById(id);
      if (vipHeaderSubtitle == null) {
        break missingId;
      }

      id = ViewIds.vip_header_user_name;
      TextView vipHeaderUserName = (TextView) rootView.findViewById(id);
      if (vipHeaderUserName == null) {
        break missingId;
      }

      // rootView and vipHeaderLl receive the same object, so getRoot() and vipHeaderLl refer to
      // one view. A root that isn't a FrameLayout fails with a ClassCastException at the earlier
      // cast.
      return new VipTabHeaderVipLayoutBinding((FrameLayout) rootView, vipHeaderBg, vipHeaderCouponBt,
          vipHeaderCouponBubble, vipHeaderLl, vipHeaderPayBt, vipHeaderSubtitle, vipHeaderUserName);
    }
    // This line is reached only through a break, because the success path returns inside the
    // block. getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
