/*
 * Wraps the introduction dialog layout so callers reach each of its seventeen child views through
 * a typed final field instead of repeated lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind finds every required child by id and stops at the first absent
 * one. When all are present, it hands them, with the FrameLayout root, to the private constructor.
 * Instances come only from bind, so every field is set once and stays non-null for the object's
 * life, and getRoot returns that root.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class DialogIntroductionBinding implements ViewBinding {
  @NonNull
  public final Button btnAgreeIntroduction;

  @NonNull
  public final TextView btnCollectUserInfo;

  @NonNull
  public final Button btnDisagreeIntroduction;

  @NonNull
  public final TextView btnPermission;

  @NonNull
  public final TextView btnPolicyIntroduction;

  @NonNull
  public final TextView btnProtocolIntroduction;

  @NonNull
  public final TextView btnShareUserInfo;

  @NonNull
  public final TextView btnVipPrivacy;

  @NonNull
  public final TextView introductionDesc;

  @NonNull
  public final TextView introductionTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BiliImageView sdvBgInstruction;

  @NonNull
  public final TextView tvDot1;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvDot3;

  @NonNull
  public final TextView tvDot4;

  @NonNull
  public final TextView tvDot5;

  /**
   * Top view of the layout, kept private and reached through getRoot; it is typed as FrameLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  private DialogIntroductionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAgreeIntroduction, @NonNull TextView btnCollectUserInfo,
      @NonNull Button btnDisagreeIntroduction, @NonNull TextView btnPermission,
      @NonNull TextView btnPolicyIntroduction, @NonNull TextView btnProtocolIntroduction,
      @NonNull TextView btnShareUserInfo, @NonNull TextView btnVipPrivacy,
      @NonNull TextView introductionDesc, @NonNull TextView introductionTitle,
      @NonNull ScrollView scrollView, @NonNull BiliImageView sdvBgInstruction,
      @NonNull TextView tvDot1, @NonNull TextView tvDot2, @NonNull TextView tvDot3,
      @NonNull TextView tvDot4, @NonNull TextView tvDot5) {
    this.rootView = rootView;
    this.btnAgreeIntroduction = btnAgreeIntroduction;
    this.btnCollectUserInfo = btnCollectUserInfo;
    this.btnDisagreeIntroduction = btnDisagreeIntroduction;
    this.btnPermission = btnPermission;
    this.btnPolicyIntroduction = btnPolicyIntroduction;
    this.btnProtocolIntroduction = btnProtocolIntroduction;
    this.btnShareUserInfo = btnShareUserInfo;
    this.btnVipPrivacy = btnVipPrivacy;
    this.introductionDesc = introductionDesc;
    this.introductionTitle = introductionTitle;
    this.scrollView = scrollView;
    this.sdvBgInstruction = sdvBgInstruction;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDot3 = tvDot3;
    this.tvDot4 = tvDot4;
    this.tvDot5 = tvDot5;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent and the caller must add it to one.
   */
  @NonNull
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it, and makes inflate return the layout root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_introduction, parent, false);
    // Attaching is done here instead; attachToParent true requires a non-null parent, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break, id names exactly the view that
    // failed; the checks run in a fixed order, so with both tv_dot_2 and tv_dot_4 absent the error
    // names tv_dot_2.
    missingId: {
      id = R.id.btn_agree_introduction;
      // findChildViewById returns null when no view under rootView has the id; its result is
      // assigned to the declared widget type, so a view of another class under this id fails with
      // a ClassCastException.
      Button btnAgreeIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_collect_user_info;
      TextView btnCollectUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_disagree_introduction;
      Button btnDisagreeIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagreeIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      TextView btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btn_policy_introduction;
      TextView btnPolicyIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicyIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_protocol_introduction;
      TextView btnProtocolIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (btnProtocolIntroduction == null) {
        break missingId;
      }

      id = R.id.btn_share_user_info;
      TextView btnShareUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnShareUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_vip_privacy;
      TextView btnVipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnVipPrivacy == null) {
        break missingId;
      }

      id = R.id.introduction_desc;
      TextView introductionDesc = ViewBindings.findChildViewById(rootView, id);
      if (introductionDesc == null) {
        break missingId;
      }

      id = R.id.introduction_title;
      TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdv_bg_instruction;
      BiliImageView sdvBgInstruction = ViewBindings.findChildViewById(rootView, id);
      if (sdvBgInstruction == null) {
        break missingId;
      }

      id = R.id.tv_dot_1;
      TextView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tv_dot_2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tv_dot_3;
      TextView tvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot3 == null) {
        break missingId;
      }

      id = R.id.tv_dot_4;
      TextView tvDot4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot4 == null) {
        break missingId;
      }

      id = R.id.tv_dot_5;
      TextView tvDot5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot5 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new DialogIntroductionBinding((FrameLayout) rootView, btnAgreeIntroduction,
          btnCollectUserInfo, btnDisagreeIntroduction, btnPermission, btnPolicyIntroduction,
          btnProtocolIntroduction, btnShareUserInfo, btnVipPrivacy, introductionDesc,
          introductionTitle, scrollView, sdvBgInstruction, tvDot1, tvDot2, tvDot3, tvDot4, tvDot5);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, such as one
    // ending in id/btn_permission, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception rather than giving a null result, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
