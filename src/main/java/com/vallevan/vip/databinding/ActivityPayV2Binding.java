/*
 * Binds another layout resource, this one with a LinearLayout root, to final typed fields for its
 * 18 required children. inflate inflates the layout, optionally adds the root to a parent and
 * passes it to bind; bind can also be called on an existing tree. bind checks children in a fixed
 * order and only builds the object once all are found, otherwise it throws naming the first
 * missing id, so an existing instance always has non-null fields.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.CircleImageView;

/**
 * Instances are immutable holders of view references; getRoot and the public fields read the same
 * views that bind found.
 */
public final class ActivityPayV2Binding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the layout's root element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SimpleDraweeView bigVipBadge;

  @NonNull
  public final ConstraintLayout clLeftPayGuide;

  /**
   * Toggling this Group's visibility changes every view it references rather than the Group
   * itself, which has no drawing of its own.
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
  public final ConstraintLayout vipSection;

  private ActivityPayV2Binding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull SimpleDraweeView bigVipBadge, @NonNull ConstraintLayout clLeftPayGuide,
      @NonNull Group groupAvatar, @NonNull BiliImageView ivCover,
      @NonNull ConstraintLayout payConstraint, @NonNull ConstraintLayout paySection,
      @NonNull ConstraintLayout sectionParent, @NonNull TextView tvCoverTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvDevice, @NonNull TextView tvLeftGuideSubtitle,
      @NonNull TextView tvLeftGuideTitle, @NonNull TextView tvLoginNow,
      @NonNull TextView tvLoginPrompt, @NonNull TextView tvProvider,
      @NonNull TextView tvVipProvider, @NonNull ConstraintLayout vipSection) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigVipBadge = bigVipBadge;
    this.clLeftPayGuide = clLeftPayGuide;
    this.groupAvatar = groupAvatar;
    this.ivCover = ivCover;
    this.payConstraint = payConstraint;
    this.paySection = paySection;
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
    this.vipSection = vipSection;
  }

  /**
   * Covariant override of the ViewBinding method, returning the LinearLayout root that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root, so its layout_ attributes
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root even when a parent is given,
    // which bind relies on.
    View root = inflater.inflate(LayoutIds2.activity_pay_v2, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException; the root is
    // attached before bind runs, so a later bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root, and children are looked up among its
   * descendants by id.
   */
  @NonNull
  public static ActivityPayV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Assigned before the lookup so the exception after the block can name the id that was not
      // found.
      id = ViewIds2.avatar;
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

      id = ViewIds2.vip_section;
      ConstraintLayout vipSection = ViewBindings.findChildViewById(rootView, id);
      if (vipSection == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step; a different root type fails here with
      // ClassCastException after all children matched.
      return new ActivityPayV2Binding((LinearLayout) rootView, avatar, bigVipBadge, clLeftPayGuide,
          groupAvatar, ivCover, payConstraint, paySection, sectionParent, tvCoverTitle, tvDesc,
          tvDevice, tvLeftGuideSubtitle, tvLeftGuideTitle, tvLoginNow, tvLoginPrompt, tvProvider,
          tvVipProvider, vipSection);
    }
    // Only reached through a break; getResourceName turns the failing id into its
    // "package:id/name" string, so the message names the first child that was absent in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
