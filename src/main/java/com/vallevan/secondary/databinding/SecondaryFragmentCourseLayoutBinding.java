/*
 * Binds the course fragment layout and exposes each child as a final field. Its ConstraintLayout
 * root holds two top action bars, a content frame, a card list and five text views. bind walks the
 * nine child IDs in a fixed order and constructs the instance only once every lookup has returned
 * a view, so callers never see a partial binding. Both inflate overloads create the view tree and
 * delegate to bind.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class SecondaryFragmentCourseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two ConstraintLayout fields are children found under their own IDs, cl_top_action and
   * cl_top_his_remind_action. Neither is the root.
   */
  @NonNull
  public final ConstraintLayout clTopAction;

  @NonNull
  public final ConstraintLayout clTopHisRemindAction;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TvRecyclerView rvCards;

  @NonNull
  public final TextView tvClearHis;

  @NonNull
  public final TextView tvExitHisRemind;

  @NonNull
  public final TextView tvExitRemind;

  @NonNull
  public final TextView tvLeftManagement;

  @NonNull
  public final TextView tvRightAction;

  private SecondaryFragmentCourseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopAction, @NonNull ConstraintLayout clTopHisRemindAction,
      @NonNull FrameLayout flContent, @NonNull TvRecyclerView rvCards,
      @NonNull TextView tvClearHis, @NonNull TextView tvExitHisRemind,
      @NonNull TextView tvExitRemind, @NonNull TextView tvLeftManagement,
      @NonNull TextView tvRightAction) {
    this.rootView = rootView;
    this.clTopAction = clTopAction;
    this.clTopHisRemindAction = clTopHisRemindAction;
    this.flContent = flContent;
    this.rvCards = rvCards;
    this.tvClearHis = tvClearHis;
    this.tvExitHisRemind = tvExitHisRemind;
    this.tvExitRemind = tvExitRemind;
    this.tvLeftManagement = tvLeftManagement;
    this.tvRightAction = tvRightAction;
  }

  /**
   * Overrides the View-typed root accessor of ViewBinding with the narrower ConstraintLayout type,
   * so callers can use the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryFragmentCourseLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is the value reported when the block is left
    // through a break.
    int id;
    missingId: {
      id = ViewIds.cl_top_action;
      ConstraintLayout clTopAction = ViewBindings.findChildViewById(rootView, id);
      if (clTopAction == null) {
        break missingId;
      }

      id = ViewIds.cl_top_his_remind_action;
      ConstraintLayout clTopHisRemindAction = ViewBindings.findChildViewById(rootView, id);
      if (clTopHisRemindAction == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.rv_cards;
      TvRecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = ViewIds.tv_clear_his;
      TextView tvClearHis = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHis == null) {
        break missingId;
      }

      // Example: if tv_exit_his_remind and tv_left_management are both absent, the lookup here
      // breaks first. The exception names only tv_exit_his_remind, and the later lookups never
      // run.
      id = ViewIds.tv_exit_his_remind;
      TextView tvExitHisRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvExitHisRemind == null) {
        break missingId;
      }

      id = ViewIds.tv_exit_remind;
      TextView tvExitRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvExitRemind == null) {
        break missingId;
      }

      id = ViewIds.tv_left_management;
      TextView tvLeftManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftManagement == null) {
        break missingId;
      }

      id = ViewIds.tv_right_action;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast still fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new SecondaryFragmentCourseLayoutBinding((ConstraintLayout) rootView, clTopAction,
          clTopHisRemindAction, flContent, rvCards, tvClearHis, tvExitHisRemind, tvExitRemind,
          tvLeftManagement, tvRightAction);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // exception type is NullPointerException even though nothing null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryFragmentCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It only decides whether the addView below
    // runs, and that call requires a non-null parent.
    View root = inflater.inflate(LayoutIds.secondary_fragment_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
