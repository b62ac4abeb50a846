/*
 * Wraps a card layout so callers reach its sixteen required child views as typed fields instead of
 * repeated lookups. inflate builds the tree from the item_special_eg layout and calls bind. bind
 * finds each child by id in a fixed order and stops at the first one absent, throwing with that
 * id's resource name. Only when all sixteen resolve is an instance created. The fields are final
 * and the root must be a ConstraintLayout, so one binding stays tied to one view tree for its
 * whole life.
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

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class ItemSpecialEgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout clCardContainer;

  /**
   * Typed as ScalableImageView, so the layout must declare that class under this id; any other
   * view type there makes bind fail on assignment with ClassCastException.
   */
  @NonNull
  public final ScalableImageView ivGameVictory;

  @NonNull
  public final ScalableImageView ivNotStarted;

  @NonNull
  public final View leftLine1;

  @NonNull
  public final View leftLine2;

  @NonNull
  public final TextView tvData;

  /**
   * Like tvVictory, this is a BoldTextView while the other text fields are plain TextView; each
   * field's declared type must match the class used in the layout.
   */
  @NonNull
  public final BoldTextView tvNotStarted;

  @NonNull
  public final TextView tvStarted;

  @NonNull
  public final TextView tvStartedTime;

  @NonNull
  public final TextView tvStateText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BoldTextView tvVictory;

  @NonNull
  public final TextView tvVictoryName;

  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemSpecialEgBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout clCardContainer, @NonNull ScalableImageView ivGameVictory,
      @NonNull ScalableImageView ivNotStarted, @NonNull View leftLine1, @NonNull View leftLine2,
      @NonNull TextView tvData, @NonNull BoldTextView tvNotStarted, @NonNull TextView tvStarted,
      @NonNull TextView tvStartedTime, @NonNull TextView tvStateText, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull BoldTextView tvVictory, @NonNull TextView tvVictoryName,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.bg = bg;
    this.clCardContainer = clCardContainer;
    this.ivGameVictory = ivGameVictory;
    this.ivNotStarted = ivNotStarted;
    this.leftLine1 = leftLine1;
    this.leftLine2 = leftLine2;
    this.tvData = tvData;
    this.tvNotStarted = tvNotStarted;
    this.tvStarted = tvStarted;
    this.tvStartedTime = tvStartedTime;
    this.tvStateText = tvStateText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVictory = tvVictory;
    this.tvVictoryName = tvVictoryName;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialEgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialEgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the root's attributes even though
    // it does not attach. Attaching happens only below, when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_special_eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from a matching layout. The sixteen lookups run in field
   * order, and any failure jumps past the constructor call to the exception at the end.
   */
  @NonNull
  public static ItemSpecialEgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is updated before each lookup, so the error path names the lookup that actually failed.
      id = ViewIds.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.cl_card_container;
      ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_game_victory;
      ScalableImageView ivGameVictory = ViewBindings.findChildViewById(rootView, id);
      if (ivGameVictory == null) {
        break missingId;
      }

      id = ViewIds.iv_not_started;
      ScalableImageView ivNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (ivNotStarted == null) {
        break missingId;
      }

      id = ViewIds.left_line1;
      View leftLine1 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine1 == null) {
        break missingId;
      }

      id = ViewIds.left_line2;
      View leftLine2 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine2 == null) {
        break missingId;
      }

      id = ViewIds.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = ViewIds.tv_not_started;
      // findChildViewById returns an unchecked generic type, so the cast happens on this
      // assignment. A layout using another view class for tv_not_started throws ClassCastException
      // here, not the missing-view error.
      BoldTextView tvNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvNotStarted == null) {
        break missingId;
      }

      id = ViewIds.tv_started;
      TextView tvStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvStarted == null) {
        break missingId;
      }

      id = ViewIds.tv_started_time;
      TextView tvStartedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartedTime == null) {
        break missingId;
      }

      id = ViewIds.tv_state_text;
      TextView tvStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvStateText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      // The type depends on each layout: here tv_title is a plain TextView, while the scheme card
      // bindings expect a BoldTextView under the same id.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_victory;
      BoldTextView tvVictory = ViewBindings.findChildViewById(rootView, id);
      if (tvVictory == null) {
        break missingId;
      }

      id = ViewIds.tv_victory_name;
      TextView tvVictoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvVictoryName == null) {
        break missingId;
      }

      id = ViewIds.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new ItemSpecialEgBinding((ConstraintLayout) rootView, bg, clCardContainer,
          ivGameVictory, ivNotStarted, leftLine1, leftLine2, tvData, tvNotStarted, tvStarted,
          tvStartedTime, tvStateText, tvTime, tvTitle, tvVictory, tvVictoryName, verticalLine);
    }
    // For example, a layout that lacks only vertical_line gets through fifteen lookups and fails
    // on the last, naming vertical_line in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
