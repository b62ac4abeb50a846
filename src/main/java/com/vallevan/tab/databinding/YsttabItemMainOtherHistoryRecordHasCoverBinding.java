/*
 * Binds a ConstraintLayout root to eleven required descendants, found by id. They include image
 * views, nested containers, text views, two spacers of different classes, and two plain views.
 * inflate creates the tree from the layout resource, attaches it when asked, and passes the root
 * to bind. bind fetches each view in declaration order and stops at the first one not found,
 * throwing NullPointerException with that resource's name. A returned binding therefore always has
 * all eleven fields set.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YsttabItemMainOtherHistoryRecordHasCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivHasCoverHistoryIcon;

  @NonNull
  public final BiliImageView bivHasCoverRecordCover;

  @NonNull
  public final ConstraintLayout clHasCoverTopRecord;

  @NonNull
  public final LinearLayout llHasCoverBottomRecord;

  /**
   * This field is android.widget.Space, while spaceGradientEndBorder below uses
   * androidx.legacy.widget.Space. The layout must use the matching class for each id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Space spaceBarrie;

  @NonNull
  public final androidx.legacy.widget.Space spaceGradientEndBorder;

  @NonNull
  public final TextView tvHasCoverAllHistory;

  @NonNull
  public final TextView tvHasCoverTopRecordSubtitle;

  @NonNull
  public final BoldTextView tvHasCoverTopRecordTitle;

  /**
   * Typed as plain View, so any widget with this id is accepted. The lookup can fail only by being
   * absent.
   */
  @NonNull
  public final View viewGradientEnd;

  @NonNull
  public final View viewGradientStart;

  private YsttabItemMainOtherHistoryRecordHasCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivHasCoverHistoryIcon, @NonNull BiliImageView bivHasCoverRecordCover,
      @NonNull ConstraintLayout clHasCoverTopRecord, @NonNull LinearLayout llHasCoverBottomRecord,
      @NonNull Space spaceBarrie, @NonNull androidx.legacy.widget.Space spaceGradientEndBorder,
      @NonNull TextView tvHasCoverAllHistory, @NonNull TextView tvHasCoverTopRecordSubtitle,
      @NonNull BoldTextView tvHasCoverTopRecordTitle, @NonNull View viewGradientEnd,
      @NonNull View viewGradientStart) {
    this.rootView = rootView;
    this.bivHasCoverHistoryIcon = bivHasCoverHistoryIcon;
    this.bivHasCoverRecordCover = bivHasCoverRecordCover;
    this.clHasCoverTopRecord = clHasCoverTopRecord;
    this.llHasCoverBottomRecord = llHasCoverBottomRecord;
    this.spaceBarrie = spaceBarrie;
    this.spaceGradientEndBorder = spaceGradientEndBorder;
    this.tvHasCoverAllHistory = tvHasCoverAllHistory;
    this.tvHasCoverTopRecordSubtitle = tvHasCoverTopRecordSubtitle;
    this.tvHasCoverTopRecordTitle = tvHasCoverTopRecordTitle;
    this.viewGradientEnd = viewGradientEnd;
    this.viewGradientStart = viewGradientStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordHasCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordHasCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent is still used to build layout
    // params, and attaching happens only in the addView below.
    View root = inflater.inflate(LayoutIds.ysttab_item_main_other_history_record_has_cover, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordHasCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for error reporting. If both this icon and viewGradientStart are missing,
      // the message names bivHasCoverHistoryIcon, the earlier check.
      id = ViewIds.bivHasCoverHistoryIcon;
      BiliImageView bivHasCoverHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivHasCoverHistoryIcon == null) {
        break missingId;
      }

      id = ViewIds.bivHasCoverRecordCover;
      BiliImageView bivHasCoverRecordCover = ViewBindings.findChildViewById(rootView, id);
      if (bivHasCoverRecordCover == null) {
        break missingId;
      }

      id = ViewIds.clHasCoverTopRecord;
      ConstraintLayout clHasCoverTopRecord = ViewBindings.findChildViewById(rootView, id);
      if (clHasCoverTopRecord == null) {
        break missingId;
      }

      id = ViewIds.llHasCoverBottomRecord;
      LinearLayout llHasCoverBottomRecord = ViewBindings.findChildViewById(rootView, id);
      if (llHasCoverBottomRecord == null) {
        break missingId;
      }

      // The result is cast to android.widget.Space on assignment. A layout that declares this id
      // with the legacy Space class throws ClassCastException here rather than reporting a missing
      // view.
      id = ViewIds.spaceBarrie;
      Space spaceBarrie = ViewBindings.findChildViewById(rootView, id);
      if (spaceBarrie == null) {
        break missingId;
      }

      id = ViewIds.spaceGradientEndBorder;
      // The fully qualified name avoids a clash with the imported android.widget.Space. This
      // lookup therefore requires the androidx.legacy class.
      androidx.legacy.widget.Space spaceGradientEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (spaceGradientEndBorder == null) {
        break missingId;
      }

      id = ViewIds.tvHasCoverAllHistory;
      TextView tvHasCoverAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCoverAllHistory == null) {
        break missingId;
      }

      id = ViewIds.tvHasCoverTopRecordSubtitle;
      TextView tvHasCoverTopRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCoverTopRecordSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvHasCoverTopRecordTitle;
      // BoldTextView is a separate type from the TextView fields above. The layout must use that
      // class for this id, or the assignment throws ClassCastException.
      BoldTextView tvHasCoverTopRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCoverTopRecordTitle == null) {
        break missingId;
      }

      id = ViewIds.viewGradientEnd;
      // Because the declared type is View, the only check that can fail here is a null result from
      // the lookup.
      View viewGradientEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientEnd == null) {
        break missingId;
      }

      id = ViewIds.viewGradientStart;
      View viewGradientStart = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientStart == null) {
        break missingId;
      }

      // All eleven views have passed their null checks at this point. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new YsttabItemMainOtherHistoryRecordHasCoverBinding((ConstraintLayout) rootView,
          bivHasCoverHistoryIcon, bivHasCoverRecordCover, clHasCoverTopRecord, llHasCoverBottomRecord,
          spaceBarrie, spaceGradientEndBorder, tvHasCoverAllHistory, tvHasCoverTopRecordSubtitle,
          tvHasCoverTopRecordTitle, viewGradientEnd, viewGradientStart);
    }
    // id holds the id whose lookup just returned null, because each check assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
