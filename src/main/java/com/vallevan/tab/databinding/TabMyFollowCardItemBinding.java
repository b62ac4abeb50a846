/*
 * Binds the tab_my_follow_card_item layout, a ConstraintLayout with a cover image, a corner mark
 * and three text views for info, subtitle and title. Callers obtain an instance from inflate or
 * from bind on an existing root; both routes go through bind. bind resolves each id in turn and
 * constructs the binding only when all five views exist. Otherwise it throws a
 * NullPointerException built from the resource name of the first id that failed. Fields are final
 * references to the bound views.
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

public final class TabMyFollowCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivCover;

  @NonNull
  public final CornerMarkView cmvCornerMark;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all five lookups have returned non-null
   * views.
   */
  private TabMyFollowCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCover, @NonNull CornerMarkView cmvCornerMark,
      @NonNull TextView tvInfo, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivCover = bivCover;
    this.cmvCornerMark = cmvCornerMark;
    this.tvInfo = tvInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMyFollowCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null. For example, with the cover present and cmv_corner_mark
    // absent, only two lookups run, and the message reports cmv_corner_mark.
    missingId: {
      id = ViewIds.biv_cover;
      BiliImageView bivCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCover == null) {
        break missingId;
      }

      id = ViewIds.cmv_corner_mark;
      CornerMarkView cmvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cmvCornerMark == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // The cast requires a ConstraintLayout root; a root of another type throws a
      // ClassCastException here.
      return new TabMyFollowCardItemBinding((ConstraintLayout) rootView, bivCover, cmvCornerMark,
          tvInfo, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMyFollowCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyFollowCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root rather than the parent. That is what
    // bind needs, and attaching is left to the addView call below.
    View root = inflater.inflate(LayoutIds.tab_my_follow_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
