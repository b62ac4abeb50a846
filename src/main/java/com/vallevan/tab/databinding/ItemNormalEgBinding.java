/*
 * Gives typed access to the views of the item_normal_eg layout: home and visiting image and name
 * views, score and vs text, state, time, title and data text, a nested card container, two
 * barriers, three line views and a background. inflate loads the layout and passes the root to
 * bind. bind resolves each of the seventeen children in the order listed and builds the holder
 * only when all of them are present; otherwise it throws naming the first id not found. The
 * constructor stores each reference once, and the holder exposes the root through getRoot.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class ItemNormalEgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that only position other views; they are looked up like
   * any other child and are required too.
   */
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup, and only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View bg;

  /**
   * A ConstraintLayout nested inside the root. Views placed inside it are still found by the
   * root-level lookups in bind.
   */
  @NonNull
  public final ConstraintLayout clCardContainer;

  @NonNull
  public final ScalableImageView ivGameHome;

  @NonNull
  public final ScalableImageView ivGameVisiting;

  @NonNull
  public final View leftLine1;

  @NonNull
  public final View leftLine2;

  /**
   * Declared as TextView, unlike the BoldTextView name, score and vs fields, so any TextView
   * subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView tvData;

  @NonNull
  public final BoldTextView tvHomeName;

  @NonNull
  public final BoldTextView tvScore;

  @NonNull
  public final TextView tvStateText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BoldTextView tvVisitingName;

  @NonNull
  public final BoldTextView tvVs;

  @NonNull
  public final View verticalLine;

  /**
   * Called only from bind, after all seventeen lookups have returned non-null, so every field is
   * non-null.
   */
  private ItemNormalEgBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierLeft,
      @NonNull Barrier barrierRight, @NonNull View bg, @NonNull ConstraintLayout clCardContainer,
      @NonNull ScalableImageView ivGameHome, @NonNull ScalableImageView ivGameVisiting,
      @NonNull View leftLine1, @NonNull View leftLine2, @NonNull TextView tvData,
      @NonNull BoldTextView tvHomeName, @NonNull BoldTextView tvScore,
      @NonNull TextView tvStateText, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull BoldTextView tvVisitingName, @NonNull BoldTextView tvVs,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.bg = bg;
    this.clCardContainer = clCardContainer;
    this.ivGameHome = ivGameHome;
    this.ivGameVisiting = ivGameVisiting;
    this.leftLine1 = leftLine1;
    this.leftLine2 = leftLine2;
    this.tvData = tvData;
    this.tvHomeName = tvHomeName;
    this.tvScore = tvScore;
    this.tvStateText = tvStateText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVisitingName = tvVisitingName;
    this.tvVs = tvVs;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalEgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes until a caller
    // adds it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalEgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so the inflater can build layout
    // params. Attaching is then done separately, and only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_normal_eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemNormalEgBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id of the first view
    // that was not found.
    int id;
    // Any null lookup jumps out of this block, past the return, to the exception at its end.
    missingId: {
      id = ViewIds.barrier_left;
      // The cast happens at assignment, so a view with this id but another class throws
      // ClassCastException rather than counting as missing.
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = ViewIds.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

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

      id = ViewIds.iv_game_home;
      ScalableImageView ivGameHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGameHome == null) {
        break missingId;
      }

      id = ViewIds.iv_game_visiting;
      ScalableImageView ivGameVisiting = ViewBindings.findChildViewById(rootView, id);
      if (ivGameVisiting == null) {
        break missingId;
      }

      id = ViewIds.left_line1;
      // left_line1 and left_line2 are separate ids checked one after the other, so if both are
      // absent only left_line1 is reported.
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

      id = ViewIds.tv_home_name;
      BoldTextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      BoldTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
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
      // This holder casts tv_title to TextView, while ItemFourPictureOuterBinding casts the same
      // id to BoldTextView. Each holder checks the id only against its own layout.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_visiting_name;
      BoldTextView tvVisitingName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitingName == null) {
        break missingId;
      }

      id = ViewIds.tv_vs;
      BoldTextView tvVs = ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      id = ViewIds.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child has already been found.
      return new ItemNormalEgBinding((ConstraintLayout) rootView, barrierLeft, barrierRight, bg,
          clCardContainer, ivGameHome, ivGameVisiting, leftLine1, leftLine2, tvData, tvHomeName,
          tvScore, tvStateText, tvTime, tvTitle, tvVisitingName, tvVs, verticalLine);
    }
    // getResourceName gives the package:type/entry form of the failed id; for a missing tv_vs the
    // message ends in id/tv_vs.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only one id, even if several views are absent, because the first null
    // stops the lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
