/*
 * Binds the coupon half-screen layout to typed fields, so callers reach its avatar, images, login
 * row and text views without doing their own lookups. Callers either inflate the layout through
 * one of the two inflate methods, which hand the new root to bind, or pass an already inflated
 * root straight to bind. bind resolves each required view once and throws on the first missing id.
 * A binding that is returned therefore holds all fourteen views and the root.
 */
package com.vallevan.secondary.databinding;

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

import app.core.Layouts;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.CircleImageView;

/**
 * Instances come only from bind, through the private constructor, once every view has been found.
 */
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
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * one FrameLayout.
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
   * Private so that only bind, after checking each view, can build a binding; it stores the
   * references and checks nothing itself.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponViewingHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches afterwards by hand, so parent only supplies
    // layout params here. When attachToParent is true, parent must not be null or the addView call
    // throws.
    View root = inflater.inflate(Layouts.activity_coupon_viewing_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view is reported only after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCouponViewingHalfScreenBinding bind(@NonNull View rootView) {
    // Holds the last identifier tried, so after a break it names the view that was not found. For
    // example, if avatar and bg_area resolve but big_vip_badge does not, id ends as
    // ViewIds.big_vip_badge, and that name goes into the message.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return and lands at
    // the throw below. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = ViewIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = ViewIds.big_vip_badge;
      SimpleDraweeView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds.coupon_bg;
      SimpleDraweeView couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      id = ViewIds.ll_login_account;
      LinearLayout llLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAccount == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as loadingViewContent. A root that is
      // not a FrameLayout fails this cast with ClassCastException.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.tv_bug_vip;
      TextView tvBugVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBugVip == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_des;
      TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_experience;
      TextView tvCouponExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExperience == null) {
        break missingId;
      }

      id = ViewIds.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; rootView is cast again for the root field.
      return new ActivityCouponViewingHalfScreenBinding((FrameLayout) rootView, avatar, bgArea,
          bigVipBadge, couponBg, llLoginAccount, loadingViewContent, name, tvBugVip, tvCouponDes,
          tvCouponExperience, tvCouponTitle, tvFree, tvSubtitle, tvTitle);
    }
    // Turns the failed numeric id into its resource entry name, so the message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a null field, so callers of
    // bind and inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
