/*
 * Gives typed access to the 27 required views of the view_person_center_account layout. Unlike
 * bindings that inflate their own root, inflate adds the layout's views straight into a
 * caller-supplied parent and then binds that parent, so the parent becomes the root. bind looks up
 * every child by id in alphabetical order of the field names. It returns a binding only when all
 * of them exist. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;

/**
 * Instances come only from bind because the constructor is private, so every public field holds a
 * view that was found and checked for null.
 */
public final class ViewPersonCenterAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout avatarLayoutNew;

  @NonNull
  public final LinearLayout debugSwitch;

  @NonNull
  public final FrameLayout flRoleModeContainer;

  @NonNull
  public final TextView guestName;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final BoldTextView logoutTip;

  @NonNull
  public final BoldTextView mainMayFragmentTeenagerExit;

  @NonNull
  public final TextView mainMyAdminName;

  @NonNull
  public final TextView mainMyCurrentMode;

  @NonNull
  public final BoldTextView name;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView privacySettings;

  @NonNull
  public final TextView privacySettingsTipBg;

  @NonNull
  public final ImageView privacySettingsTipTriangle;

  @NonNull
  public final Space spaceRedDotBarrie;

  @NonNull
  public final TextView switchAccount;

  @NonNull
  public final TextView tvAppConfig;

  @NonNull
  public final TextView tvFawkesConfig;

  @NonNull
  public final BoldTextView tvLevel;

  @NonNull
  public final TextView tvNotificationCenter;

  @NonNull
  public final TextView tvTribeConfig;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final ImageView tvUidHeaderBg;

  @NonNull
  public final ConstraintLayout tvUidLayout;

  private ViewPersonCenterAccountBinding(@NonNull View rootView,
      @NonNull FrameLayout avatarLayoutNew, @NonNull LinearLayout debugSwitch,
      @NonNull FrameLayout flRoleModeContainer, @NonNull TextView guestName,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView ivLevel, @NonNull ImageView ivRedDot,
      @NonNull ConstraintLayout levelContainer, @NonNull BoldTextView logoutTip,
      @NonNull BoldTextView mainMayFragmentTeenagerExit, @NonNull TextView mainMyAdminName,
      @NonNull TextView mainMyCurrentMode, @NonNull BoldTextView name, @NonNull ProgressBar pbLevel,
      @NonNull TextView privacySettings, @NonNull TextView privacySettingsTipBg,
      @NonNull ImageView privacySettingsTipTriangle, @NonNull Space spaceRedDotBarrie,
      @NonNull TextView switchAccount, @NonNull TextView tvAppConfig,
      @NonNull TextView tvFawkesConfig, @NonNull BoldTextView tvLevel,
      @NonNull TextView tvNotificationCenter, @NonNull TextView tvTribeConfig,
      @NonNull TextView tvUid, @NonNull ImageView tvUidHeaderBg,
      @NonNull ConstraintLayout tvUidLayout) {
    this.rootView = rootView;
    this.avatarLayoutNew = avatarLayoutNew;
    this.debugSwitch = debugSwitch;
    this.flRoleModeContainer = flRoleModeContainer;
    this.guestName = guestName;
    this.imgAvatar = imgAvatar;
    this.ivLevel = ivLevel;
    this.ivRedDot = ivRedDot;
    this.levelContainer = levelContainer;
    this.logoutTip = logoutTip;
    this.mainMayFragmentTeenagerExit = mainMayFragmentTeenagerExit;
    this.mainMyAdminName = mainMyAdminName;
    this.mainMyCurrentMode = mainMyCurrentMode;
    this.name = name;
    this.pbLevel = pbLevel;
    this.privacySettings = privacySettings;
    this.privacySettingsTipBg = privacySettingsTipBg;
    this.privacySettingsTipTriangle = privacySettingsTipTriangle;
    this.spaceRedDotBarrie = spaceRedDotBarrie;
    this.switchAccount = switchAccount;
    this.tvAppConfig = tvAppConfig;
    this.tvFawkesConfig = tvFawkesConfig;
    this.tvLevel = tvLevel;
    this.tvNotificationCenter = tvNotificationCenter;
    this.tvTribeConfig = tvTribeConfig;
    this.tvUid = tvUid;
    this.tvUidHeaderBg = tvUidHeaderBg;
    this.tvUidLayout = tvUidLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and a parent is mandatory because the layout's views are
   * placed directly inside it rather than under a root of their own.
   */
  @NonNull
  public static ViewPersonCenterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail right away with the message "parent", before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so they become the parent's descendants.
    inflater.inflate(R.layout.view_person_center_account, parent);
    // The parent itself, not a new root, is bound, so the lookups in bind search the parent's
    // descendants for the layout's ids.
    return bind(parent);
  }

  @NonNull
  public static ViewPersonCenterAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order below decides which id the exception reports. For example, if only debug_switch
      // and name were missing, the message names debug_switch, because it is checked fifth in the
      // sequence after avatar_layout_new.
      id = R.id.avatar_layout_new;
      FrameLayout avatarLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayoutNew == null) {
        break missingId;
      }

      id = R.id.debug_switch;
      LinearLayout debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.flRoleModeContainer;
      FrameLayout flRoleModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoleModeContainer == null) {
        break missingId;
      }

      id = R.id.guest_name;
      TextView guestName = ViewBindings.findChildViewById(rootView, id);
      if (guestName == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      // findChildViewById returns whatever view has this id, cast to the declared type. A view
      // with this id that is not a CircleImageView would throw a ClassCastException rather than
      // trigger the missing-view path.
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.level_container;
      ConstraintLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.logout_tip;
      BoldTextView logoutTip = ViewBindings.findChildViewById(rootView, id);
      if (logoutTip == null) {
        break missingId;
      }

      id = R.id.main_may_fragment_teenager_exit;
      BoldTextView mainMayFragmentTeenagerExit = ViewBindings.findChildViewById(rootView, id);
      if (mainMayFragmentTeenagerExit == null) {
        break missingId;
      }

      id = R.id.main_my_admin_name;
      TextView mainMyAdminName = ViewBindings.findChildViewById(rootView, id);
      if (mainMyAdminName == null) {
        break missingId;
      }

      id = R.id.main_my_current_mode;
      TextView mainMyCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (mainMyCurrentMode == null) {
        break missingId;
      }

      id = R.id.name;
      BoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.privacy_settings;
      TextView privacySettings = ViewBindings.findChildViewById(rootView, id);
      if (privacySettings == null) {
        break missingId;
      }

      id = R.id.privacy_settings_tip_bg;
      TextView privacySettingsTipBg = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsTipBg == null) {
        break missingId;
      }

      id = R.id.privacy_settings_tip_triangle;
      ImageView privacySettingsTipTriangle = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingsTipTriangle == null) {
        break missingId;
      }

      // The view with this id must be the androidx.legacy Space class to match the declared type;
      // a view of a different class would fail the cast, not the null check.
      id = R.id.spaceRedDotBarrie;
      Space spaceRedDotBarrie = ViewBindings.findChildViewById(rootView, id);
      if (spaceRedDotBarrie == null) {
        break missingId;
      }

      id = R.id.switch_account;
      TextView switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.tv_app_config;
      TextView tvAppConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAppConfig == null) {
        break missingId;
      }

      id = R.id.tv_fawkes_config;
      TextView tvFawkesConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvFawkesConfig == null) {
        break missingId;
      }

      id = R.id.tv_level;
      BoldTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNotificationCenter;
      TextView tvNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCenter == null) {
        break missingId;
      }

      id = R.id.tv_tribe_config;
      TextView tvTribeConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvTribeConfig == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_uid_header_bg;
      ImageView tvUidHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (tvUidHeaderBg == null) {
        break missingId;
      }

      id = R.id.tv_uid_layout;
      ConstraintLayout tvUidLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvUidLayout == null) {
        break missingId;
      }

      // Every lookup passed to reach this line. rootView is stored without a cast, so bind accepts
      // any View type as the root, including the parent that inflate passes in.
      return new ViewPersonCenterAccountBinding(rootView, avatarLayoutNew, debugSwitch,
          flRoleModeContainer, guestName, imgAvatar, ivLevel, ivRedDot, levelContainer, logoutTip,
          mainMayFragmentTeenagerExit, mainMyAdminName, mainMyCurrentMode, name, pbLevel,
          privacySettings, privacySettingsTipBg, privacySettingsTipTriangle, spaceRedDotBarrie,
          switchAccount, tvAppConfig, tvFawkesConfig, tvLevel, tvNotificationCenter, tvTribeConfig,
          tvUid, tvUidHeaderBg, tvUidLayout);
    }
    // After a break, id holds the value assigned just before the failed lookup. getResourceName
    // converts it into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
