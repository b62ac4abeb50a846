/*
 * Binds the first-time gender layout, a ConstraintLayout root with skip and start buttons, paired
 * female and male frames, avatars and labels, three tab text views, a container, a title and a
 * subtitle. inflate builds the tree and passes its root to bind. bind runs sixteen id lookups in
 * field order and either returns a holder of all of them or throws naming the first missing id.
 * None of the views is wrapped in a nested binding, and the references never change after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;

/**
 * Unlike the LinearLayout-root bindings, no field aliases the root, so the root is reachable only
 * through getRoot().
 */
public final class FragmentChildSettingFirstTimeGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView buttonSkip;

  @NonNull
  public final BoldTextView buttonStart;

  /**
   * Female and male fields come in pairs looked up female first, so a layout missing both of a
   * pair reports the female id.
   */
  @NonNull
  public final FrameLayout flFemaleSelectedIcon;

  @NonNull
  public final FrameLayout flMaleSelectedIcon;

  @NonNull
  public final FrameLayout flOptionFemale;

  @NonNull
  public final FrameLayout flOptionMale;

  @NonNull
  public final CircleImageView ivAvatarFemale;

  @NonNull
  public final CircleImageView ivAvatarMale;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * tabTextview, tabTextview2 and tabTextview3 are three distinct TextViews found under ids
   * tab_textview, tab_textview2 and tab_textview3.
   */
  @NonNull
  public final TextView tabTextview;

  @NonNull
  public final TextView tabTextview2;

  @NonNull
  public final TextView tabTextview3;

  @NonNull
  public final BoldTextView tvFemale;

  @NonNull
  public final BoldTextView tvMale;

  /**
   * Declared as BoldTextView while tvTitle is a plain TextView; changing either widget class in
   * the layout needs the matching type here, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final BoldTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; arguments follow field order and are stored without
   * further checks.
   */
  private FragmentChildSettingFirstTimeGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView buttonSkip, @NonNull BoldTextView buttonStart,
      @NonNull FrameLayout flFemaleSelectedIcon, @NonNull FrameLayout flMaleSelectedIcon,
      @NonNull FrameLayout flOptionFemale, @NonNull FrameLayout flOptionMale,
      @NonNull CircleImageView ivAvatarFemale, @NonNull CircleImageView ivAvatarMale,
      @NonNull LinearLayout linearLayout, @NonNull TextView tabTextview,
      @NonNull TextView tabTextview2, @NonNull TextView tabTextview3,
      @NonNull BoldTextView tvFemale, @NonNull BoldTextView tvMale, @NonNull BoldTextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.buttonStart = buttonStart;
    this.flFemaleSelectedIcon = flFemaleSelectedIcon;
    this.flMaleSelectedIcon = flMaleSelectedIcon;
    this.flOptionFemale = flOptionFemale;
    this.flOptionMale = flOptionMale;
    this.ivAvatarFemale = ivAvatarFemale;
    this.ivAvatarMale = ivAvatarMale;
    this.linearLayout = linearLayout;
    this.tabTextview = tabTextview;
    this.tabTextview2 = tabTextview2;
    this.tabTextview3 = tabTextview3;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingFirstTimeGenderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingFirstTimeGenderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_first_time_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingFirstTimeGenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The return at the end of the block is the only normal exit; leaving by break means id holds
    // the lookup that just failed.
    missingId: {
      id = IdRes6.button_skip;
      // findChildViewById searches below the root and infers the widget type from this variable,
      // so a view of another class under button_skip throws ClassCastException instead of
      // breaking.
      BoldTextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = IdRes6.button_start;
      BoldTextView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = IdRes6.fl_female_selected_icon;
      FrameLayout flFemaleSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (flFemaleSelectedIcon == null) {
        break missingId;
      }

      id = IdRes6.fl_male_selected_icon;
      FrameLayout flMaleSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (flMaleSelectedIcon == null) {
        break missingId;
      }

      id = IdRes6.fl_option_female;
      FrameLayout flOptionFemale = ViewBindings.findChildViewById(rootView, id);
      if (flOptionFemale == null) {
        break missingId;
      }

      id = IdRes6.fl_option_male;
      FrameLayout flOptionMale = ViewBindings.findChildViewById(rootView, id);
      if (flOptionMale == null) {
        break missingId;
      }

      id = IdRes6.iv_avatar_female;
      CircleImageView ivAvatarFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFemale == null) {
        break missingId;
      }

      id = IdRes6.iv_avatar_male;
      CircleImageView ivAvatarMale = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMale == null) {
        break missingId;
      }

      id = IdRes6.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = IdRes6.tab_textview;
      TextView tabTextview = ViewBindings.findChildViewById(rootView, id);
      if (tabTextview == null) {
        break missingId;
      }

      id = IdRes6.tab_textview2;
      TextView tabTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (tabTextview2 == null) {
        break missingId;
      }

      id = IdRes6.tab_textview3;
      TextView tabTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (tabTextview3 == null) {
        break missingId;
      }

      id = IdRes6.tv_female;
      BoldTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = IdRes6.tv_male;
      BoldTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = IdRes6.tvSubtitle;
      BoldTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed; a root of another class
      // fails here with ClassCastException rather than with a missing-id error.
      return new FragmentChildSettingFirstTimeGenderBinding((ConstraintLayout) rootView, buttonSkip,
          buttonStart, flFemaleSelectedIcon, flMaleSelectedIcon, flOptionFemale, flOptionMale,
          ivAvatarFemale, ivAvatarMale, linearLayout, tabTextview, tabTextview2, tabTextview3,
          tvFemale, tvMale, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
