/*
 * Binds the tab_preview_sceening_item_layout layout, a ConstraintLayout root with eight children:
 * a CornerMarkView, a BiliImageView, five BoldTextViews and a plain View. The view ids are
 * snake_case while the fields are camelCase, so each field reads a differently spelled ViewIds
 * constant, such as cmvTag from cmv_tag. inflate hands a detached root to bind. bind looks up all
 * eight ids in declaration order and throws a NullPointerException for the first one that is
 * absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.lib.component.CornerMarkView;

public final class TabPreviewSceeningItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final BoldTextView tvDate;

  @NonNull
  public final BoldTextView tvDateLabel;

  @NonNull
  public final BoldTextView tvLocation;

  @NonNull
  public final BoldTextView tvLocationLabel;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewSubtitleBg;

  /**
   * The constructor is private, so instances exist only through bind, after every lookup has
   * returned a non-null view.
   */
  private TabPreviewSceeningItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerMarkView cmvTag, @NonNull BiliImageView ivCover,
      @NonNull BoldTextView tvDate, @NonNull BoldTextView tvDateLabel,
      @NonNull BoldTextView tvLocation, @NonNull BoldTextView tvLocationLabel,
      @NonNull BoldTextView tvTitle, @NonNull View viewSubtitleBg) {
    this.rootView = rootView;
    this.cmvTag = cmvTag;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvLocation = tvLocation;
    this.tvLocationLabel = tvLocationLabel;
    this.tvTitle = tvTitle;
    this.viewSubtitleBg = viewSubtitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPreviewSceeningItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPreviewSceeningItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflating, so bind always sees the layout's own
    // root rather than the parent.
    View root = inflater.inflate(LayoutIds.tab_preview_sceening_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPreviewSceeningItemLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eight lookups, so on a break it holds the id that
    // failed. For example, if tv_date and tv_title are both missing, the message names tv_date
    // because it is looked up first.
    int id;
    missingId: {
      id = ViewIds.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      BoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_date_label;
      // The assignment also checks the type: a view with this id that is not a BoldTextView throws
      // ClassCastException rather than the missing-view NullPointerException.
      BoldTextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_location;
      BoldTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = ViewIds.tv_location_label;
      BoldTextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_subtitle_bg;
      View viewSubtitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSubtitleBg == null) {
        break missingId;
      }

      // The root is cast last, after all lookups succeed. A root other than a ConstraintLayout
      // fails here with ClassCastException.
      return new TabPreviewSceeningItemLayoutBinding((ConstraintLayout) rootView, cmvTag, ivCover,
          tvDate, tvDateLabel, tvLocation, tvLocationLabel, tvTitle, viewSubtitleBg);
    }
    // getResourceName gives the failed id as its full resource name, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
