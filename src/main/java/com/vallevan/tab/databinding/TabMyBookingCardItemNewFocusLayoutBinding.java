/*
 * Binds the tab_my_booking_card_item_new_focus_layout layout, a ConstraintLayout with a cover
 * image, a corner mark and four text views. The inflate methods create the view tree and pass its
 * root to bind. bind checks each of the six ids in turn and builds the binding only when every one
 * resolves; otherwise it reports the first missing id in a NullPointerException. The resulting
 * object shares nothing with other instances and only exposes the bound views and the root.
 */
package com.vallevan.tab.databinding;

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

import com.bilibili.lib.image2.view.BiliImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class TabMyBookingCardItemNewFocusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivBookingCover;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TabMyBookingCardItemNewFocusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivBookingCover, @NonNull CornerMarkView cmvTag,
      @NonNull TextView tvInfo, @NonNull TextView tvLabel, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivBookingCover = bivBookingCover;
    this.cmvTag = cmvTag;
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
  public static TabMyBookingCardItemNewFocusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With six lookups, the block either reaches the constructor with all views found or exits at
    // the first null. That exit leaves id set to the failing resource, for example cmv_tag when
    // the corner mark is absent.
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

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException after all six lookups have already succeeded.
      return new TabMyBookingCardItemNewFocusLayoutBinding((ConstraintLayout) rootView,
          bivBookingCover, cmvTag, tvInfo, tvLabel, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMyBookingCardItemNewFocusLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyBookingCardItemNewFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the new root instead of the parent, which is the
    // view bind expects. Attaching is then done separately below when requested.
    View root = inflater.inflate(LayoutIds.tab_my_booking_card_item_new_focus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
