/*
 * Binds the tab_my_booking_card_item_layout layout: a ConstraintLayout root with a cover image, a
 * corner mark view, the LinearLayout llInfo and four text views for info, label, subtitle and
 * title. Both inflate methods end in bind, which resolves all seven views by id before calling the
 * private constructor. So a returned instance never has a null field, and any missing view becomes
 * a NullPointerException naming its id. The fields are final, so an instance always points at the
 * views it was bound to.
 */
package com.vallevan.tab.databinding;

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

public final class TabMyBookingCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivBookingCover;

  @NonNull
  public final CornerMarkView cmvTag;

  /**
   * llInfo is the only field this class has that TabMyBookingCardItemNewFocusLayoutBinding lacks;
   * the two classes otherwise declare the same views.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TabMyBookingCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivBookingCover, @NonNull CornerMarkView cmvTag,
      @NonNull LinearLayout llInfo, @NonNull TextView tvInfo, @NonNull TextView tvLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivBookingCover = bivBookingCover;
    this.cmvTag = cmvTag;
    this.llInfo = llInfo;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMyBookingCardItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in field order, and the first null ends the block. For example, if only
    // tv_label is missing, the first four lookups succeed, the fifth breaks out, and the message
    // names tv_label.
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

      id = ViewIds.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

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

      return new TabMyBookingCardItemLayoutBinding((ConstraintLayout) rootView, bivBookingCover,
          cmvTag, llInfo, tvInfo, tvLabel, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMyBookingCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the caller or a later parent provides params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyBookingCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_my_booking_card_item_layout, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException, so
    // callers that pass true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
