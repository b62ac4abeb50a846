/*
 * Binds the award layout: a ConstraintLayout root containing an image, name, description and time
 * texts, an action button text and the constraint sections that group them. The inflate overloads
 * create the root and hand it to bind. bind looks up all eight children by id under the root. It
 * returns a binding holding them, or throws with the name of the first one that is absent.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;

public final class AwardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awardButton;

  @NonNull
  public final ConstraintLayout awardButtonSection;

  @NonNull
  public final TextView awardDes;

  /**
   * This binding only holds the reference to the Fresco image view and loads nothing into it.
   */
  @NonNull
  public final SimpleDraweeView awardImg;

  @NonNull
  public final ConstraintLayout awardInfo;

  @NonNull
  public final ConstraintLayout awardInfoSection;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final TextView awardTime;

  private AwardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awardButton,
      @NonNull ConstraintLayout awardButtonSection, @NonNull TextView awardDes,
      @NonNull SimpleDraweeView awardImg, @NonNull ConstraintLayout awardInfo,
      @NonNull ConstraintLayout awardInfoSection, @NonNull TextView awardName,
      @NonNull TextView awardTime) {
    this.rootView = rootView;
    this.awardButton = awardButton;
    this.awardButtonSection = awardButtonSection;
    this.awardDes = awardDes;
    this.awardImg = awardImg;
    this.awardInfo = awardInfo;
    this.awardInfoSection = awardInfoSection;
    this.awardName = awardName;
    this.awardTime = awardTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.award_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.award_button;
      // findChildViewById searches only below the root, and its generic result is assigned
      // unchecked, so a non-TextView under this id throws ClassCastException instead of being
      // reported as missing.
      TextView awardButton = ViewBindings.findChildViewById(rootView, id);
      if (awardButton == null) {
        break missingId;
      }

      id = ViewIds.award_button_section;
      // Section containers are looked up like leaf views. Their children are found by later
      // lookups that also start from the root, so nesting in the layout does not change the order
      // of checks.
      ConstraintLayout awardButtonSection = ViewBindings.findChildViewById(rootView, id);
      if (awardButtonSection == null) {
        break missingId;
      }

      id = ViewIds.award_des;
      TextView awardDes = ViewBindings.findChildViewById(rootView, id);
      if (awardDes == null) {
        break missingId;
      }

      id = ViewIds.award_img;
      SimpleDraweeView awardImg = ViewBindings.findChildViewById(rootView, id);
      if (awardImg == null) {
        break missingId;
      }

      id = ViewIds.award_info;
      ConstraintLayout awardInfo = ViewBindings.findChildViewById(rootView, id);
      if (awardInfo == null) {
        break missingId;
      }

      id = ViewIds.award_info_section;
      ConstraintLayout awardInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (awardInfoSection == null) {
        break missingId;
      }

      id = ViewIds.award_name;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = ViewIds.award_time;
      TextView awardTime = ViewBindings.findChildViewById(rootView, id);
      if (awardTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new AwardLayoutBinding((ConstraintLayout) rootView, awardButton, awardButtonSection,
          awardDes, awardImg, awardInfo, awardInfoSection, awardName, awardTime);
    }
    // Example: a layout with everything except award_time leaves id at ViewIds.award_time, the
    // last check, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
