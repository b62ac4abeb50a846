/*
 * Holds typed references to the views of the schedule-item card layout: twelve child views, plus
 * the ConstraintLayout root under two names. Either inflate overload inflates
 * LayoutIds.ysttab_choiceness_card_schedule_item_layout and passes the new root to bind. bind
 * looks up every child by its IdRes6 ID and throws on the first one that is absent. Only after
 * that does it call the private constructor, so once an instance exists every public field is
 * non-null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class YsttabChoicenessCardScheduleItemLayoutBinding implements ViewBinding {
  /**
   * Same object as clScheduleItemRoot; kept private and returned through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScalableImageView bivCardCover;

  @NonNull
  public final TextView btnScheduleSubscribe;

  @NonNull
  public final ConstraintLayout clCardContainer;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot always
   * return one object.
   */
  @NonNull
  public final ConstraintLayout clScheduleItemRoot;

  @NonNull
  public final ConstraintLayout clTitleBg;

  /**
   * Filled from IdRes6.cmv_tag, a snake_case ID unlike its camelCase neighbours, so searching the
   * resources by the field name will not find it.
   */
  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final FrameLayout flScheduleTimeline;

  @NonNull
  public final BoldTextView tvScheduleSubtitle;

  @NonNull
  public final AppCompatTextView tvScheduleTimeline;

  @NonNull
  public final BoldTextView tvScheduleTitle;

  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  @NonNull
  public final View viewLineTail;

  /**
   * Private so that bind, which has already checked every argument, is the only caller; it stores
   * the references as given without further checks.
   */
  private YsttabChoicenessCardScheduleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScalableImageView bivCardCover, @NonNull TextView btnScheduleSubscribe,
      @NonNull ConstraintLayout clCardContainer, @NonNull ConstraintLayout clScheduleItemRoot,
      @NonNull ConstraintLayout clTitleBg, @NonNull CornerMarkView cmvTag,
      @NonNull FrameLayout flScheduleTimeline, @NonNull BoldTextView tvScheduleSubtitle,
      @NonNull AppCompatTextView tvScheduleTimeline, @NonNull BoldTextView tvScheduleTitle,
      @NonNull View viewLineLeft, @NonNull View viewLineRight, @NonNull View viewLineTail) {
    this.rootView = rootView;
    this.bivCardCover = bivCardCover;
    this.btnScheduleSubscribe = btnScheduleSubscribe;
    this.clCardContainer = clCardContainer;
    this.clScheduleItemRoot = clScheduleItemRoot;
    this.clTitleBg = clTitleBg;
    this.cmvTag = cmvTag;
    this.flScheduleTimeline = flScheduleTimeline;
    this.tvScheduleSubtitle = tvScheduleSubtitle;
    this.tvScheduleTimeline = tvScheduleTimeline;
    this.tvScheduleTitle = tvScheduleTitle;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
    this.viewLineTail = viewLineTail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoicenessCardScheduleItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so its layout_*
    // attributes are not applied until some parent assigns params on addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoicenessCardScheduleItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read the root's layout_* attributes for
    // parent's type without attaching it; attachment is done separately below.
    View root = inflater.inflate(LayoutIds.ysttab_choiceness_card_schedule_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoicenessCardScheduleItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    // id is written before each search, so when a break leaves this block it still names the child
    // that was not found. For example, if bivCardCover is found but btnScheduleSubscribe is not,
    // the message reports IdRes6.btnScheduleSubscribe.
    missingId: {
      id = IdRes6.bivCardCover;
      ScalableImageView bivCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCardCover == null) {
        break missingId;
      }

      id = IdRes6.btnScheduleSubscribe;
      TextView btnScheduleSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleSubscribe == null) {
        break missingId;
      }

      id = IdRes6.clCardContainer;
      ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout clScheduleItemRoot = (ConstraintLayout) rootView;

      id = IdRes6.clTitleBg;
      ConstraintLayout clTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = IdRes6.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = IdRes6.flScheduleTimeline;
      FrameLayout flScheduleTimeline = ViewBindings.findChildViewById(rootView, id);
      if (flScheduleTimeline == null) {
        break missingId;
      }

      id = IdRes6.tvScheduleSubtitle;
      BoldTextView tvScheduleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvScheduleTimeline;
      AppCompatTextView tvScheduleTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimeline == null) {
        break missingId;
      }

      id = IdRes6.tvScheduleTitle;
      BoldTextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = IdRes6.viewLineLeft;
      View viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = IdRes6.viewLineRight;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      id = IdRes6.viewLineTail;
      View viewLineTail = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTail == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is the invariant the public
      // fields rely on.
      return new YsttabChoicenessCardScheduleItemLayoutBinding((ConstraintLayout) rootView,
          bivCardCover, btnScheduleSubscribe, clCardContainer, clScheduleItemRoot, clTitleBg,
          cmvTag, flScheduleTimeline, tvScheduleSubtitle, tvScheduleTimeline, tvScheduleTitle,
          viewLineLeft, viewLineRight, viewLineTail);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message; an ID
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, so a caller catching some other
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
