/*
 * Binds a timetable entry whose LinearLayout root wraps a card area, a button area, a cover image,
 * and texts for the title, state, update time and button label. Inflation delegates to bind, which
 * finds the seven id-bearing children in order. bind exposes the root twice, through getRoot and
 * through itemRootView. A missing child aborts binding with an exception that names its resource.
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

import app.core.ViewIds;
import app.core.Layouts;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemTimeTableShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnItemTimeTable;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * This is the same instance as rootView. bind assigns it from a cast of the root rather than a
   * lookup, so no id is checked for it.
   */
  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final BiliImageView ivHorizontalCover;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final BoldTextView tvState;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final BoldTextView tvUpdateTime;

  private ItemTimeTableShowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnItemTimeTable, @NonNull ConstraintLayout clCard,
      @NonNull LinearLayout itemRootView, @NonNull BiliImageView ivHorizontalCover,
      @NonNull TextView tvButtonText, @NonNull BoldTextView tvState,
      @NonNull BoldTextView tvTitle, @NonNull BoldTextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnItemTimeTable = btnItemTimeTable;
    this.clCard = clCard;
    this.itemRootView = itemRootView;
    this.ivHorizontalCover = ivHorizontalCover;
    this.tvButtonText = tvButtonText;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeTableShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeTableShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can build layout params for it,
    // while the add happens below. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(Layouts.item_time_table_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeTableShowBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so on a break it names the child that was missing.
    int id;
    missingId: {
      id = ViewIds.btn_item_time_table;
      ConstraintLayout btnItemTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (btnItemTimeTable == null) {
        break missingId;
      }

      id = ViewIds.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      // This needs no null check because the root itself is the view. The cast throws
      // ClassCastException if the root is not a LinearLayout, even when later lookups would
      // succeed.
      LinearLayout itemRootView = (LinearLayout) rootView;

      id = ViewIds.iv_horizontal_cover;
      BiliImageView ivHorizontalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalCover == null) {
        break missingId;
      }

      id = ViewIds.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = ViewIds.tv_state;
      BoldTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_update_time;
      BoldTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new ItemTimeTableShowBinding((LinearLayout) rootView, btnItemTimeTable, clCard,
          itemRootView, ivHorizontalCover, tvButtonText, tvState, tvTitle, tvUpdateTime);
    }
    // For example, if every child except tv_update_time is present, id still equals
    // ViewIds.tv_update_time here, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
