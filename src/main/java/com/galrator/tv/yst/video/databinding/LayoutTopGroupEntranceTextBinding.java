/*
 * Binds a rank layout rooted at a ConstraintLayout: a crown ImageView, two TextViews for
 * description and number, and the root itself exposed again as pgcRankLevel. inflate builds the
 * view detached and optionally adds it to parent, then calls bind. bind checks the crown first,
 * casts the root second, then checks the two texts, throwing with the first missing id's name.
 * Because of that order, a broken layout can fail in two different ways.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutTopGroupEntranceTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRankLevelCrown;

  @NonNull
  public final ConstraintLayout pgcRankLevel;

  @NonNull
  public final TextView tvPgcRankDesc;

  @NonNull
  public final TextView tvPgcRankNo;

  private LayoutTopGroupEntranceTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRankLevelCrown, @NonNull ConstraintLayout pgcRankLevel,
      @NonNull TextView tvPgcRankDesc, @NonNull TextView tvPgcRankNo) {
    this.rootView = rootView;
    this.ivRankLevelCrown = ivRankLevelCrown;
    this.pgcRankLevel = pgcRankLevel;
    this.tvPgcRankDesc = tvPgcRankDesc;
    this.tvPgcRankNo = tvPgcRankNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopGroupEntranceTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must give the returned root LayoutParams when adding
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopGroupEntranceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the ConstraintLayout itself. That is required
    // for the cast in bind.
    View root = inflater.inflate(LayoutRes10.layout_top_group_entrance_text, parent, false);
    if (attachToParent) {
      // Only adds the view when asked. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopGroupEntranceTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = IdRes9.ivRankLevelCrown;
      ImageView ivRankLevelCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivRankLevelCrown == null) {
        break missingId;
      }

      // The cast comes after the crown lookup. A root that is not a ConstraintLayout and lacks the
      // crown is reported as a missing crown id; one that has the crown fails here with
      // ClassCastException.
      ConstraintLayout pgcRankLevel = (ConstraintLayout) rootView;

      id = IdRes9.tvPgcRankDesc;
      TextView tvPgcRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPgcRankDesc == null) {
        break missingId;
      }

      // If both texts are absent, the block is left at tvPgcRankDesc, so the number's id is never
      // reported.
      id = IdRes9.tvPgcRankNo;
      TextView tvPgcRankNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPgcRankNo == null) {
        break missingId;
      }

      // rootView and pgcRankLevel are the same ConstraintLayout passed twice.
      return new LayoutTopGroupEntranceTextBinding((ConstraintLayout) rootView, ivRankLevelCrown,
          pgcRankLevel, tvPgcRankDesc, tvPgcRankNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
