/*
 * Binds the pay screen layout to typed view fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up twenty child views by id in a fixed order and hands them,
 * with the root, to the private constructor. The fields are final and set only there, so any
 * binding that exists holds all twenty views. If a lookup fails, bind stops at that view and
 * throws with its resource name. Callers then reach the views through the public fields and the
 * root through getRoot.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class ActivityPayV2TvodBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to FrameLayout in bind; kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final ConstraintLayout clLeftPayGuide;

  /**
   * A ConstraintLayout helper rather than a drawn view; it refers to other views of the layout so
   * their visibility can be changed together.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final ConstraintLayout payConstraint;

  @NonNull
  public final ConstraintLayout paySection;

  @NonNull
  public final BiliImageView poster;

  @NonNull
  public final ConstraintLayout sectionParent;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLeftGuideSubtitle;

  @NonNull
  public final TextView tvLeftGuideTitle;

  @NonNull
  public final TextView tvLoginNow;

  @NonNull
  public final TextView tvLoginPrompt;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvVipProvider;

  @NonNull
  public final BiliImageView tvodBg;

  @NonNull
  public final ConstraintLayout vipSection;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPayV2TvodBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull ConstraintLayout clLeftPayGuide,
      @NonNull Group groupAvatar, @NonNull BiliImageView ivCover,
      @NonNull ConstraintLayout payConstraint, @NonNull ConstraintLayout paySection,
      @NonNull BiliImageView poster, @NonNull ConstraintLayout sectionParent,
      @NonNull TextView tvCoverTitle, @NonNull TextView tvDesc, @NonNull TextView tvDevice,
      @NonNull TextView tvLeftGuideSubtitle, @NonNull TextView tvLeftGuideTitle,
      @NonNull TextView tvLoginNow, @NonNull TextView tvLoginPrompt, @NonNull TextView tvProvider,
      @NonNull TextView tvVipProvider, @NonNull BiliImageView tvodBg,
      @NonNull ConstraintLayout vipSection) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigVipBadge = bigVipBadge;
    this.clLeftPayGuide = clLeftPayGuide;
    this.groupAvatar = groupAvatar;
    this.ivCover = ivCover;
    this.payConstraint = payConstraint;
    this.paySection = paySection;
    this.poster = poster;
    this.sectionParent = sectionParent;
    this.tvCoverTitle = tvCoverTitle;
    this.tvDesc = tvDesc;
    this.tvDevice = tvDevice;
    this.tvLeftGuideSubtitle = tvLeftGuideSubtitle;
    this.tvLeftGuideTitle = tvLeftGuideTitle;
    this.tvLoginNow = tvLoginNow;
    this.tvLoginPrompt = tvLoginPrompt;
    this.tvProvider = tvProvider;
    this.tvVipProvider = tvVipProvider;
    this.tvodBg = tvodBg;
    this.vipSection = vipSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayV2TvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV2TvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // the parent's type without adding it. Adding is done separately below so that bind always
    // receives the layout's root, never the parent.
    View root = inflater.inflate(LayoutIds2.activity_pay_v2_tvod, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayV2TvodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if avatar is found but big_vip_badge is not, id still holds ViewIds2.big_vip_badge
    // when control leaves the block, and none of the later lookups run.
    missingId: {
      id = ViewIds2.avatar;
      // findChildViewById searches the root's descendants. The order of these lookups decides
      // which id is reported when several are missing.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.big_vip_badge;
      SimpleDraweeView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      id = ViewIds2.cl_left_pay_guide;
      ConstraintLayout clLeftPayGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPayGuide == null) {
        break missingId;
      }

      id = ViewIds2.group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = ViewIds2.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds2.pay_constraint;
      ConstraintLayout payConstraint = ViewBindings.findChildViewById(rootView, id);
      if (payConstraint == null) {
        break missingId;
      }

      id = ViewIds2.pay_section;
      ConstraintLayout paySection = ViewBindings.findChildViewById(rootView, id);
      if (paySection == null) {
        break missingId;
      }

      id = ViewIds2.poster;
      BiliImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = ViewIds2.section_parent;
      ConstraintLayout sectionParent = ViewBindings.findChildViewById(rootView, id);
      if (sectionParent == null) {
        break missingId;
      }

      id = ViewIds2.tv_cover_title;
      TextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds2.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_subtitle;
      TextView tvLeftGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_title;
      TextView tvLeftGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_login_now;
      TextView tvLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNow == null) {
        break missingId;
      }

      id = ViewIds2.tv_login_prompt;
      TextView tvLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrompt == null) {
        break missingId;
      }

      id = ViewIds2.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = ViewIds2.tv_vip_provider;
      TextView tvVipProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProvider == null) {
        break missingId;
      }

      id = ViewIds2.tvod_bg;
      BiliImageView tvodBg = ViewBindings.findChildViewById(rootView, id);
      if (tvodBg == null) {
        break missingId;
      }

      id = ViewIds2.vip_section;
      ConstraintLayout vipSection = ViewBindings.findChildViewById(rootView, id);
      if (vipSection == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new ActivityPayV2TvodBinding((FrameLayout) rootView, avatar, bigVipBadge,
          clLeftPayGuide, groupAvatar, ivCover, payConstraint, paySection, poster, sectionParent,
          tvCoverTitle, tvDesc, tvDevice, tvLeftGuideSubtitle, tvLeftGuideTitle, tvLoginNow,
          tvLoginPrompt, tvProvider, tvVipProvider, tvodBg, vipSection);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
