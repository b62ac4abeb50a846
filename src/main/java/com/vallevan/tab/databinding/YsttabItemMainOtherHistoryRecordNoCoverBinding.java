/*
 * Gives typed, non-null access to six child views of an inflated layout whose root is a
 * ConstraintLayout, so callers use fields instead of id lookups. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind does every lookup once and
 * either returns a filled binding or throws. The instance holds only these final references, so a
 * new one can be bound to any freshly inflated root.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YsttabItemMainOtherHistoryRecordNoCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivNoCoverHistoryIcon;

  @NonNull
  public final LinearLayout llNoCoverBottomRecord;

  @NonNull
  public final LinearLayout llNoCoverTopRecord;

  @NonNull
  public final TextView tvNoCoverAllHistory;

  @NonNull
  public final TextView tvNoCoverTopRecordSubtitle;

  @NonNull
  public final BoldTextView tvNoCoverTopRecordTitle;

  /**
   * Private, so only bind can create an instance, and only after each lookup returned non-null;
   * this is what makes the non-null field annotations hold.
   */
  private YsttabItemMainOtherHistoryRecordNoCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivNoCoverHistoryIcon, @NonNull LinearLayout llNoCoverBottomRecord,
      @NonNull LinearLayout llNoCoverTopRecord, @NonNull TextView tvNoCoverAllHistory,
      @NonNull TextView tvNoCoverTopRecordSubtitle, @NonNull BoldTextView tvNoCoverTopRecordTitle) {
    this.rootView = rootView;
    this.bivNoCoverHistoryIcon = bivNoCoverHistoryIcon;
    this.llNoCoverBottomRecord = llNoCoverBottomRecord;
    this.llNoCoverTopRecord = llNoCoverTopRecord;
    this.tvNoCoverAllHistory = tvNoCoverAllHistory;
    this.tvNoCoverTopRecordSubtitle = tvNoCoverTopRecordSubtitle;
    this.tvNoCoverTopRecordTitle = tvNoCoverTopRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordNoCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordNoCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it. Attaching is done by hand
    // just below, so attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.ysttab_item_main_other_history_record_no_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordNoCoverBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in field order, so if several views are missing, only the first is reported. For
    // example, if the icon is found but llNoCoverBottomRecord is not, id still holds that layout's
    // id when the block is left.
    missingId: {
      id = IdRes6.bivNoCoverHistoryIcon;
      BiliImageView bivNoCoverHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivNoCoverHistoryIcon == null) {
        break missingId;
      }

      id = IdRes6.llNoCoverBottomRecord;
      LinearLayout llNoCoverBottomRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoCoverBottomRecord == null) {
        break missingId;
      }

      id = IdRes6.llNoCoverTopRecord;
      LinearLayout llNoCoverTopRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoCoverTopRecord == null) {
        break missingId;
      }

      id = IdRes6.tvNoCoverAllHistory;
      TextView tvNoCoverAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoverAllHistory == null) {
        break missingId;
      }

      id = IdRes6.tvNoCoverTopRecordSubtitle;
      TextView tvNoCoverTopRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoverTopRecordSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvNoCoverTopRecordTitle;
      BoldTextView tvNoCoverTopRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoverTopRecordTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new YsttabItemMainOtherHistoryRecordNoCoverBinding((ConstraintLayout) rootView,
          bivNoCoverHistoryIcon, llNoCoverBottomRecord, llNoCoverTopRecord, tvNoCoverAllHistory,
          tvNoCoverTopRecordSubtitle, tvNoCoverTopRecordTitle);
    }
    // Only a break reaches this line, so id is always the id whose lookup returned null, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
