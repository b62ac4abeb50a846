/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root with four
 * FrameLayouts and two CircleImageViews. Both inflate overloads end in bind, and bind is the only
 * way to get an instance because the constructor is private. bind looks up each child by id under
 * the root and stores it in a final public field. The root is kept twice, privately for getRoot
 * and publicly as root, and both point to the same object.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class FragmentChildSettingGenderHalfScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout root;

  private FragmentChildSettingGenderHalfScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFemaleSelectedIcon, @NonNull FrameLayout flMaleSelectedIcon,
      @NonNull FrameLayout flOptionFemale, @NonNull FrameLayout flOptionMale,
      @NonNull CircleImageView ivAvatarFemale, @NonNull CircleImageView ivAvatarMale,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.flFemaleSelectedIcon = flFemaleSelectedIcon;
    this.flMaleSelectedIcon = flMaleSelectedIcon;
    this.flOptionFemale = flOptionFemale;
    this.flOptionMale = flOptionMale;
    this.ivAvatarFemale = ivAvatarFemale;
    this.ivAvatarMale = ivAvatarMale;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingGenderHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and it gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingGenderHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root. Attaching is
    // done separately below because inflating with attach set to true returns the parent, while
    // bind needs the layout's own root.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_gender_half_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingGenderHalfScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, and the first null one ends the block. For example, if
    // fl_option_female is absent, id still holds ViewIds.fl_option_female and the two FrameLayouts
    // already found are dropped.
    missingId: {
      id = ViewIds.fl_female_selected_icon;
      FrameLayout flFemaleSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (flFemaleSelectedIcon == null) {
        break missingId;
      }

      id = ViewIds.fl_male_selected_icon;
      FrameLayout flMaleSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (flMaleSelectedIcon == null) {
        break missingId;
      }

      id = ViewIds.fl_option_female;
      FrameLayout flOptionFemale = ViewBindings.findChildViewById(rootView, id);
      if (flOptionFemale == null) {
        break missingId;
      }

      id = ViewIds.fl_option_male;
      FrameLayout flOptionMale = ViewBindings.findChildViewById(rootView, id);
      if (flOptionMale == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar_female;
      CircleImageView ivAvatarFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFemale == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar_male;
      CircleImageView ivAvatarMale = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMale == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It is reached only
      // after all six lookups succeed.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentChildSettingGenderHalfScreenBinding((LinearLayout) rootView,
          flFemaleSelectedIcon, flMaleSelectedIcon, flOptionFemale, flOptionMale, ivAvatarFemale,
          ivAvatarMale, root);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
