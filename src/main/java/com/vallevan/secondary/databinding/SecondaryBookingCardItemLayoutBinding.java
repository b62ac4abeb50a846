/*
 * Gives typed access to the views of one booking card item: inflate builds the card from its
 * layout resource and passes the root to bind, which resolves nine required children by ID and
 * stores them in a holder with final fields. Binding either succeeds completely or throws, so a
 * holder never has a null view. bind works on any view inflated from this same layout.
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

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.bilibili.lib.image2.view.BiliImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class SecondaryBookingCardItemLayoutBinding implements ViewBinding {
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

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this ID.
   */
  @NonNull
  public final View viewShade;

  /**
   * Private: only bind calls it, after checking every argument for null.
   */
  private SecondaryBookingCardItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static SecondaryBookingCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are built and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryBookingCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it once when asked, and needs parent to be
    // non-null in that case.
    View root = inflater.inflate(LayoutRes6.secondary_booking_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryBookingCardItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Checked in this order with id reassigned first, so the first gap decides the message:
      // missing tv_delete and viewShade together reports tv_delete.
      id = IdRes5.biv_booking_cover;
      BiliImageView bivBookingCover = ViewBindings.findChildViewById(rootView, id);
      if (bivBookingCover == null) {
        break missingId;
      }

      id = IdRes5.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = IdRes5.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = IdRes5.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = IdRes5.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = IdRes5.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes5.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes5.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes5.viewShade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all lookups; another root type throws
      // ClassCastException here.
      return new SecondaryBookingCardItemLayoutBinding((ConstraintLayout) rootView, bivBookingCover,
          cmvTag, llInfo, tvDelete, tvInfo, tvLabel, tvSubtitle, tvTitle, viewShade);
    }
    // Resolves the ID left in id to its resource name so the error points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
