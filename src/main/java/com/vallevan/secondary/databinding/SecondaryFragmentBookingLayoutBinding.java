/*
 * Binds the booking fragment layout and exposes each child as a final field for the fragment to
 * fill in. Its ConstraintLayout root holds a top action bar, a content frame, a card list and four
 * text views. bind checks the seven children by ID one after another and constructs the instance
 * only if all are present; otherwise it throws with the name of the first absent ID. Both inflate
 * overloads inflate the layout and then reuse bind, so a view inflated elsewhere goes through the
 * same checks.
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

public final class SecondaryFragmentBookingLayoutBinding implements ViewBinding {
  /**
   * The root is not found by ID. bind takes the passed view as the root and only casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopAction;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TvRecyclerView rvCards;

  @NonNull
  public final TextView tvBookingManagement;

  @NonNull
  public final TextView tvExitRemind;

  @NonNull
  public final TextView tvFilterText;

  @NonNull
  public final TextView tvRightAction;

  private SecondaryFragmentBookingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopAction, @NonNull FrameLayout flContent,
      @NonNull TvRecyclerView rvCards, @NonNull TextView tvBookingManagement,
      @NonNull TextView tvExitRemind, @NonNull TextView tvFilterText,
      @NonNull TextView tvRightAction) {
    this.rootView = rootView;
    this.clTopAction = clTopAction;
    this.flContent = flContent;
    this.rvCards = rvCards;
    this.tvBookingManagement = tvBookingManagement;
    this.tvExitRemind = tvExitRemind;
    this.tvFilterText = tvFilterText;
    this.tvRightAction = tvRightAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryFragmentBookingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw below can turn the failing ID into its resource name
    // with getResourceName.
    int id;
    missingId: {
      id = ViewIds.cl_top_action;
      ConstraintLayout clTopAction = ViewBindings.findChildViewById(rootView, id);
      if (clTopAction == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The lookup result is assigned to the declared TvRecyclerView type. A view of another class
      // under this ID therefore fails with a ClassCastException, not the missing-view error.
      id = ViewIds.rv_cards;
      TvRecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = ViewIds.tv_booking_management;
      TextView tvBookingManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingManagement == null) {
        break missingId;
      }

      id = ViewIds.tv_exit_remind;
      TextView tvExitRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvExitRemind == null) {
        break missingId;
      }

      id = ViewIds.tv_filter_text;
      TextView tvFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterText == null) {
        break missingId;
      }

      id = ViewIds.tv_right_action;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      return new SecondaryFragmentBookingLayoutBinding((ConstraintLayout) rootView, clTopAction,
          flContent, rvCards, tvBookingManagement, tvExitRemind, tvFilterText, tvRightAction);
    }
    // Reached only through a break, so id is the first ID, in the order above, that had no
    // matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryFragmentBookingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFragmentBookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. The addView below
    // attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.secondary_fragment_booking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
