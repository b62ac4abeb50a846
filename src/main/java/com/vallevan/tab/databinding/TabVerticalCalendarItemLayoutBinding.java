/*
 * Binds a list item layout with a ConstraintLayout root to typed, final references to its child
 * views, so callers can reach them without repeated lookups. Callers either use one of the two
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every required child in a fixed order and only then calls the private constructor. A missing
 * child stops the search and raises a NullPointerException naming that resource, so a binding
 * object exists only when every lookup succeeded.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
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
import com.vallevan.lib.component.CornerMarkView;

public final class TabVerticalCalendarItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind gives it the same object as
   * clVerticalCalendarRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivCardCover;

  @NonNull
  public final TextView btnScheduleSubscribe;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout clVerticalCalendarRoot;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final Space spaceCardBorderBottom;

  @NonNull
  public final Space spaceViewTextBgBottom;

  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final BoldTextView tvScheduleSubtitle;

  @NonNull
  public final BoldTextView tvScheduleTimeline;

  @NonNull
  public final BoldTextView tvScheduleTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View viewCardBorder;

  @NonNull
  public final View viewCoverBg;

  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  @NonNull
  public final View viewTextBg;

  /**
   * Only reached from bind after every lookup has returned non-null; it just stores the
   * references.
   */
  private TabVerticalCalendarItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivCardCover, @NonNull TextView btnScheduleSubscribe,
      @NonNull ConstraintLayout clVerticalCalendarRoot, @NonNull CornerMarkView cmvTag,
      @NonNull Space spaceCardBorderBottom, @NonNull Space spaceViewTextBgBottom,
      @NonNull BoldTextView tvLabel, @NonNull BoldTextView tvScheduleSubtitle,
      @NonNull BoldTextView tvScheduleTimeline, @NonNull BoldTextView tvScheduleTitle,
      @NonNull TextView tvSubtitle, @NonNull View viewCardBorder, @NonNull View viewCoverBg,
      @NonNull View viewLineLeft, @NonNull View viewLineRight, @NonNull View viewTextBg) {
    this.rootView = rootView;
    this.bivCardCover = bivCardCover;
    this.btnScheduleSubscribe = btnScheduleSubscribe;
    this.clVerticalCalendarRoot = clVerticalCalendarRoot;
    this.cmvTag = cmvTag;
    this.spaceCardBorderBottom = spaceCardBorderBottom;
    this.spaceViewTextBgBottom = spaceViewTextBgBottom;
    this.tvLabel = tvLabel;
    this.tvScheduleSubtitle = tvScheduleSubtitle;
    this.tvScheduleTimeline = tvScheduleTimeline;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvSubtitle = tvSubtitle;
    this.viewCardBorder = viewCardBorder;
    this.viewCoverBg = viewCoverBg;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
    this.viewTextBg = viewTextBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build LayoutParams from the root's
   * layout_* attributes and drops them; use the three-argument form when the item will live in a
   * known parent.
   */
  @NonNull
  public static TabVerticalCalendarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabVerticalCalendarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent still supplies LayoutParams for the root without adding it;
    // the root is added below only on request. With attachToParent true and a null parent, addView
    // fails with a NullPointerException.
    View root = inflater.inflate(LayoutIds.tab_vertical_calendar_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not the parent, even when the root was attached.
    return bind(root);
  }

  /**
   * Expects rootView to be the layout's ConstraintLayout root; a root of another type throws
   * ClassCastException at the cast below, but only after the first two lookups succeed.
   */
  @NonNull
  public static TabVerticalCalendarItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if bivCardCover is found but btnScheduleSubscribe is not, id still holds
    // IdRes6.btnScheduleSubscribe when the block is left, and the message below names that
    // resource; later ids are never checked.
    missingId: {
      id = IdRes6.bivCardCover;
      BiliImageView bivCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCardCover == null) {
        break missingId;
      }

      id = IdRes6.btnScheduleSubscribe;
      TextView btnScheduleSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleSubscribe == null) {
        break missingId;
      }

      // The root is cast, not searched for by id, so a wrong root type gives ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clVerticalCalendarRoot = (ConstraintLayout) rootView;

      id = IdRes6.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = IdRes6.space_card_border_bottom;
      Space spaceCardBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardBorderBottom == null) {
        break missingId;
      }

      id = IdRes6.space_view_text_bg_bottom;
      Space spaceViewTextBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewTextBgBottom == null) {
        break missingId;
      }

      id = IdRes6.tv_label;
      BoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes6.tvScheduleSubtitle;
      BoldTextView tvScheduleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvScheduleTimeline;
      BoldTextView tvScheduleTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimeline == null) {
        break missingId;
      }

      id = IdRes6.tvScheduleTitle;
      BoldTextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.view_card_border;
      View viewCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBorder == null) {
        break missingId;
      }

      id = IdRes6.view_cover_bg;
      View viewCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverBg == null) {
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

      id = IdRes6.view_text_bg;
      View viewTextBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTextBg == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, so it and clVerticalCalendarRoot hold
      // the same ConstraintLayout.
      return new TabVerticalCalendarItemLayoutBinding((ConstraintLayout) rootView, bivCardCover,
          btnScheduleSubscribe, clVerticalCalendarRoot, cmvTag, spaceCardBorderBottom,
          spaceViewTextBgBottom, tvLabel, tvScheduleSubtitle, tvScheduleTimeline, tvScheduleTitle,
          tvSubtitle, viewCardBorder, viewCoverBg, viewLineLeft, viewLineRight, viewTextBg);
    }
    // Reached only by a break, so id is the one whose lookup returned null; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
