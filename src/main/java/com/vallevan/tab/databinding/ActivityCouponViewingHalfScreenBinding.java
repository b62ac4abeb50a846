/*
 * Gives typed access to a FrameLayout half-screen layout with an avatar, three drawee images, a
 * login-account row, and eight text views for names, titles, coupon details and purchase prompts.
 * Both inflate methods create the tree and pass it to bind, which can also wrap a view inflated
 * elsewhere. bind looks up thirteen children by id, in the same order as the fields, and uses the
 * root itself for loadingViewContent. It returns a fully populated binding or throws on the first
 * id it cannot find.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class ActivityCouponViewingHalfScreenBinding implements ViewBinding {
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
   * Same object as the root FrameLayout; anything done to this field affects the whole layout.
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
   * Private; bind creates the only instances, after all thirteen lookups have returned non-null.
   */
  private ActivityCouponViewingHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull SimpleDraweeView bgArea,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull SimpleDraweeView couponBg,
      @NonNull LinearLayout llLoginAccount, @NonNull FrameLayout loadingViewContent,
      @NonNull TextView name, @NonNull TextView tvBugVip, @NonNull TextView tvCouponDes,
      @NonNull TextView tvCouponExperience, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvFree, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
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
    // Inflates with no parent, so the root's XML layout attributes stay unapplied until a
    // container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponViewingHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the add happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes2.activity_coupon_viewing_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponViewingHalfScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup walks rootView's subtree, so binding once and reusing the object avoids
    // repeating thirteen searches per use.
    missingId: {
      id = IdRes.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = IdRes.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = IdRes.big_vip_badge;
      SimpleDraweeView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = IdRes.coupon_bg;
      SimpleDraweeView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      id = IdRes.ll_login_account;
      LinearLayout llLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAccount == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById only searches the children of
      // rootView. This throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = IdRes.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdRes.tv_bug_vip;
      TextView tvBugVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBugVip == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_des;
      TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_experience;
      TextView tvCouponExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExperience == null) {
        break missingId;
      }

      id = IdRes.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = IdRes.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = IdRes.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The leading cast repeats the one used for loadingViewContent, so that field and getRoot()
      // share one view.
      return new ActivityCouponViewingHalfScreenBinding((FrameLayout) rootView, avatar, bgArea,
          bigVipBadge, couponBg, llLoginAccount, loadingViewContent, name, tvBugVip, tvCouponDes,
          tvCouponExperience, tvCouponTitle, tvFree, tvSubtitle, tvTitle);
    }
    // For example, if avatar through name are found but tv_bug_vip is absent, id is
    // IdRes.tv_bug_vip and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
