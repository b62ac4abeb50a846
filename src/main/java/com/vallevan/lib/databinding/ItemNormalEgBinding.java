/*
 * Binds a card layout rooted at a ConstraintLayout with seventeen children: two Barriers, four
 * plain Views, a nested ConstraintLayout, two ScalableImageViews and eight text views, four of
 * them bold. inflate builds the tree and bind looks up each child by id in a fixed order, stopping
 * at the first missing one and throwing with its resource name; on success every field is non-null
 * and fixed for the binding's life.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

/**
 * All fields are final and assigned once in the private constructor, so instances come only from
 * bind.
 */
public final class ItemNormalEgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final View bg;

  /**
   * A nested ConstraintLayout with its own id, distinct from the root held in rootView.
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
   * Arguments follow the same order as the lookups in bind; swapping two of the same type would
   * compile but wire the wrong views.
   */
  private ItemNormalEgBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierLeft,
      @NonNull Barrier barrierRight, @NonNull View bg, @NonNull ConstraintLayout clCardContainer,
      @NonNull ScalableImageView ivGameHome, @NonNull ScalableImageView ivGameVisiting,
      @NonNull View leftLine1, @NonNull View leftLine2, @NonNull TextView tvData,
      @NonNull BoldTextView tvHomeName, @NonNull BoldTextView tvScore,
      @NonNull TextView tvStateText, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull BoldTextView tvVisitingName, @NonNull BoldTextView tvVs, @NonNull View verticalLine) {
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
    // Creates the card without a parent, so the root's XML layout params are not applied until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalEgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the no-parent overload, except parent supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.itemNormalEg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalEgBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so the exception below names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = ViewIds.barrierLeft;
      Barrier barrierLeft = rootView.findViewById(id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = ViewIds.barrierRight;
      Barrier barrierRight = rootView.findViewById(id);
      if (barrierRight == null) {
        break missingId;
      }

      // bg is typed as View, so the layout may use any view class for it.
      id = ViewIds.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.clCardContainer;
      ConstraintLayout clCardContainer = rootView.findViewById(id);
      if (clCardContainer == null) {
        break missingId;
      }

      id = ViewIds.ivGameHome;
      ScalableImageView ivGameHome = rootView.findViewById(id);
      if (ivGameHome == null) {
        break missingId;
      }

      id = ViewIds.ivGameVisiting;
      ScalableImageView ivGameVisiting = rootView.findViewById(id);
      if (ivGameVisiting == null) {
        break missingId;
      }

      id = ViewIds.leftLine1;
      View leftLine1 = rootView.findViewById(id);
      if (leftLine1 == null) {
        break missingId;
      }

      id = ViewIds.leftLine2;
      View leftLine2 = rootView.findViewById(id);
      if (leftLine2 == null) {
        break missingId;
      }

      id = ViewIds.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = ViewIds.tvHomeName;
      BoldTextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      // The score label is a BoldTextView; if the layout declares a plain TextView with this id,
      // the assignment throws ClassCastException.
      id = ViewIds.tvScore;
      BoldTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = ViewIds.tvStateText;
      TextView tvStateText = rootView.findViewById(id);
      if (tvStateText == null) {
        break missingId;
      }

      id = ViewIds.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvVisitingName;
      BoldTextView tvVisitingName = rootView.findViewById(id);
      if (tvVisitingName == null) {
        break missingId;
      }

      id = ViewIds.tvVs;
      BoldTextView tvVs = rootView.findViewById(id);
      if (tvVs == null) {
        break missingId;
      }

      // verticalLine is the last check; one missing view anywhere in the list aborts the whole
      // bind.
      id = ViewIds.verticalLine;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout; all children are already checked
      // non-null by this point.
      return new ItemNormalEgBinding((ConstraintLayout) rootView, barrierLeft, barrierRight, bg,
          clCardContainer, ivGameHome, ivGameVisiting, leftLine1, leftLine2, tvData, tvHomeName,
          tvScore, tvStateText, tvTime, tvTitle, tvVisitingName, tvVs, verticalLine);
    }
    // getResourceName itself throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
