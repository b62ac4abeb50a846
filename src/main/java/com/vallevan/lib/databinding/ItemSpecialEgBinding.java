/*
 * Binds a second card layout, also rooted at a ConstraintLayout, with sixteen children: four plain
 * Views, a nested ConstraintLayout, two ScalableImageViews and nine text views of which two are
 * bold. bind walks the children in declaration order, records each id before its lookup and throws
 * at the first absent one, so a returned binding always has every field set.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

/**
 * Instances exist only through bind, since the constructor is private and every field is final.
 */
public final class ItemSpecialEgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg is a plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout clCardContainer;

  /**
   * Both image views must be ScalableImageView or a subclass in the layout, otherwise the typed
   * assignment in bind throws.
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
   * Parameter order mirrors the lookup order in bind and the field order above.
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
    // Delegates with no parent and no attach, giving a detached card ready for a list or a manual
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialEgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind can run on it whether or not it is added to parent
    // afterward.
    View root = inflater.inflate(LayoutIds.itemSpecialEg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialEgBinding bind(@NonNull View rootView) {
    // id starts unassigned and is set before each search, which is what lets the shared error path
    // name the missing view.
    int id;
    missingId: {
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

      id = ViewIds.ivGameVictory;
      ScalableImageView ivGameVictory = rootView.findViewById(id);
      if (ivGameVictory == null) {
        break missingId;
      }

      id = ViewIds.ivNotStarted;
      ScalableImageView ivNotStarted = rootView.findViewById(id);
      if (ivNotStarted == null) {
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

      // tvNotStarted and tvVictory are typed BoldTextView while the neighbouring labels are plain
      // TextView; the layout must match each type.
      id = ViewIds.tvNotStarted;
      BoldTextView tvNotStarted = rootView.findViewById(id);
      if (tvNotStarted == null) {
        break missingId;
      }

      id = ViewIds.tvStarted;
      TextView tvStarted = rootView.findViewById(id);
      if (tvStarted == null) {
        break missingId;
      }

      id = ViewIds.tvStartedTime;
      TextView tvStartedTime = rootView.findViewById(id);
      if (tvStartedTime == null) {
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

      id = ViewIds.tvVictory;
      BoldTextView tvVictory = rootView.findViewById(id);
      if (tvVictory == null) {
        break missingId;
      }

      // A null here, as with every lookup, skips straight past the return to the error path.
      id = ViewIds.tvVictoryName;
      TextView tvVictoryName = rootView.findViewById(id);
      if (tvVictoryName == null) {
        break missingId;
      }

      id = ViewIds.verticalLine;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist.
      return new ItemSpecialEgBinding((ConstraintLayout) rootView, bg, clCardContainer,
          ivGameVictory, ivNotStarted, leftLine1, leftLine2, tvData, tvNotStarted, tvStarted,
          tvStartedTime, tvStateText, tvTime, tvTitle, tvVictory, tvVictoryName, verticalLine);
    }
    // With, for example, verticalLine absent, id still holds ViewIds.verticalLine here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
