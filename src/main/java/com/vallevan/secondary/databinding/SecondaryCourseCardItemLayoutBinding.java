/*
 * Binds the course card item layout and exposes each child as a final field. Its ConstraintLayout
 * root holds a cover image, a corner mark, an info LinearLayout, five text views and a shade view.
 * bind looks up the nine children by ID in a fixed order. Only when every lookup succeeds does it
 * cast the root and build the instance through the private constructor. The inflate overloads
 * inflate the layout and delegate to bind, so all three entry points share the same checks.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class SecondaryCourseCardItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its ConstraintLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivBookingCover;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewShade;

  private SecondaryCourseCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivBookingCover, @NonNull CornerMarkView cmvTag,
      @NonNull LinearLayout llInfo, @NonNull TextView tvDelete, @NonNull TextView tvInfo,
      @NonNull TextView tvLabel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewShade) {
    this.rootView = rootView;
    this.bivBookingCover = bivBookingCover;
    this.cmvTag = cmvTag;
    this.llInfo = llInfo;
    this.tvDelete = tvDelete;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewShade = viewShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryCourseCardItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a break leaves the block, it names the child that
    // failed.
    int id;
    // Each lookup breaks out of this block on null. Control cannot fall past the end of the block
    // because its last statement returns, so the code after the block runs only for a missing
    // view.
    missingId: {
      id = ViewIds.biv_booking_cover;
      BiliImageView bivBookingCover = ViewBindings.findChildViewById(rootView, id);
      if (bivBookingCover == null) {
        break missingId;
      }

      id = ViewIds.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = ViewIds.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Lookups run in this order, so only the first missing ID is reported. If tv_label is
      // absent, the four lookups above succeed and id ends as ViewIds.tv_label. The message then
      // names that resource even when later views are missing too.
      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      id = ViewIds.viewShade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, after all the children were found.
      return new SecondaryCourseCardItemLayoutBinding((ConstraintLayout) rootView, bivBookingCover,
          cmvTag, llInfo, tvDelete, tvInfo, tvLabel, tvSubtitle, tvTitle, viewShade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryCourseCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryCourseCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.secondary_course_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
