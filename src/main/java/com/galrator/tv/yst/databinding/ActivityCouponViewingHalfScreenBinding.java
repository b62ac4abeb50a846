/*
 * Binds the half-screen coupon viewing layout: a FrameLayout root with an avatar, three
 * SimpleDraweeView images, a login-account row and eight text views. inflate creates the view tree
 * and passes it to bind. bind looks up each child by ID in a fixed order and stops at the first
 * absent one, throwing with its resource name. Otherwise the constructor stores every reference.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

@SuppressWarnings("unused")
public final class ActivityCouponViewingHalfScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as loadingViewContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final SimpleDraweeView couponBg;

  @NonNull
  public final LinearLayout llLoginAccount;

  /**
   * Not a separate child: bind assigns the root view to this field.
   */
  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvBugVip;

  @NonNull
  public final TextView tvCouponDes;

  @NonNull
  public final TextView tvCouponExperience;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, which has already checked each argument for null.
   */
  private ActivityCouponViewingHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull SimpleDraweeView bgArea,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull SimpleDraweeView couponBg,
      @NonNull LinearLayout llLoginAccount, @NonNull FrameLayout loadingViewContent,
      @NonNull TextView name, @NonNull TextView tvBugVip, @NonNull TextView tvCouponDes,
      @NonNull TextView tvCouponExperience, @NonNull TextView tvCouponTitle, @NonNull TextView tvFree,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgArea = bgArea;
    this.bigVipBadge = bigVipBadge;
    this.couponBg = couponBg;
    this.llLoginAccount = llLoginAccount;
    this.loadingViewContent = loadingViewContent;
    this.name = name;
    this.tvBugVip = tvBugVip;
    this.tvCouponDes = tvCouponDes;
    this.tvCouponExperience = tvCouponExperience;
    this.tvCouponTitle = tvCouponTitle;
    this.tvFree = tvFree;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponViewingHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true the root
   * is added with addView afterwards, so parent must then be non-null. The one-argument overload
   * passes null and false, which leaves the root detached.
   */
  @NonNull
  public static ActivityCouponViewingHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_viewing_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponViewingHalfScreenBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; after a break it is the ID reported in the
    // exception.
    int id;
    missingId: {
      id = R.id.avatar;
      // findViewById searches the root and its descendants. A view found under this ID but of
      // another type fails with ClassCastException at this assignment.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_area;
      SimpleDraweeView bgArea = rootView.findViewById(id);
      if (bgArea == null) {
        break missingId;
      }

      id = R.id.big_vip_badge;
      SimpleDraweeView bigVipBadge = rootView.findViewById(id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = R.id.coupon_bg;
      SimpleDraweeView couponBg = rootView.findViewById(id);
      if (couponBg == null) {
        break missingId;
      }

      id = R.id.ll_login_account;
      LinearLayout llLoginAccount = rootView.findViewById(id);
      if (llLoginAccount == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id is not updated here and a missing-view error can
      // never name this field.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_bug_vip;
      TextView tvBugVip = rootView.findViewById(id);
      if (tvBugVip == null) {
        break missingId;
      }

      id = R.id.tv_coupon_des;
      TextView tvCouponDes = rootView.findViewById(id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = R.id.tv_coupon_experience;
      TextView tvCouponExperience = rootView.findViewById(id);
      if (tvCouponExperience == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The root is passed both as rootView
      // and, through loadingViewContent, as a field.
      return new ActivityCouponViewingHalfScreenBinding((FrameLayout) rootView, avatar, bgArea,
          bigVipBadge, couponBg, llLoginAccount, loadingViewContent, name, tvBugVip, tvCouponDes,
          tvCouponExperience, tvCouponTitle, tvFree, tvSubtitle, tvTitle);
    }
    // Lookups run in field order, so if both tv_free and tv_title are absent the message names
    // tv_free, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
