/*
 * Gives typed access to the item_child_history_record_card layout, whose ConstraintLayout root
 * holds a history icon, two LinearLayout record rows, an all-history label and a bold top-record
 * title. Callers get an instance only from bind, reached directly or through either inflate
 * overload. bind looks up all five children by id in a fixed sequence and returns the instance
 * once all are found. The first missing child stops the sequence and turns into an exception
 * naming that child's resource.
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
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemChildHistoryRecordCardBinding implements ViewBinding {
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

  /**
   * Typed as BoldTextView, so the layout's view with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BoldTextView tvNoCoverTopRecordTitle;

  private ItemChildHistoryRecordCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivNoCoverHistoryIcon, @NonNull LinearLayout llNoCoverBottomRecord,
      @NonNull LinearLayout llNoCoverTopRecord, @NonNull TextView tvNoCoverAllHistory,
      @NonNull BoldTextView tvNoCoverTopRecordTitle) {
    this.rootView = rootView;
    this.bivNoCoverHistoryIcon = bivNoCoverHistoryIcon;
    this.llNoCoverBottomRecord = llNoCoverBottomRecord;
    this.llNoCoverTopRecord = llNoCoverTopRecord;
    this.tvNoCoverAllHistory = tvNoCoverAllHistory;
    this.tvNoCoverTopRecordTitle = tvNoCoverTopRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildHistoryRecordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildHistoryRecordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ConstraintLayout root rather than parent. A true
    // attachToParent needs a non-null parent, because the view is added to it directly.
    View root = inflater.inflate(LayoutIds.item_child_history_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildHistoryRecordCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // These ids are checked in declaration order, and each lookup overwrites id before it runs.
      // If bivNoCoverHistoryIcon and llNoCoverBottomRecord resolve but llNoCoverTopRecord does
      // not, the exception reports llNoCoverTopRecord, and the two later ids are never looked up.
      id = ViewIds.bivNoCoverHistoryIcon;
      BiliImageView bivNoCoverHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivNoCoverHistoryIcon == null) {
        break missingId;
      }

      id = ViewIds.llNoCoverBottomRecord;
      LinearLayout llNoCoverBottomRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoCoverBottomRecord == null) {
        break missingId;
      }

      id = ViewIds.llNoCoverTopRecord;
      LinearLayout llNoCoverTopRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoCoverTopRecord == null) {
        break missingId;
      }

      id = ViewIds.tvNoCoverAllHistory;
      // A TextView field accepts any TextView subclass, including a BoldTextView, while the title
      // field below requires BoldTextView.
      TextView tvNoCoverAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoverAllHistory == null) {
        break missingId;
      }

      id = ViewIds.tvNoCoverTopRecordTitle;
      BoldTextView tvNoCoverTopRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoverTopRecordTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all five children resolve.
      return new ItemChildHistoryRecordCardBinding((ConstraintLayout) rootView,
          bivNoCoverHistoryIcon, llNoCoverBottomRecord, llNoCoverTopRecord, tvNoCoverAllHistory,
          tvNoCoverTopRecordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
