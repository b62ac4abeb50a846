/*
 * Gives typed access to the views of a list item: a FrameLayout root with six required
 * descendants. Callers either inflate it, which reads the layout resource and then calls bind, or
 * pass an existing root to bind directly. bind checks the six ids one by one and stops at the
 * first id that yields no view, throwing a NullPointerException that carries its resource name. If
 * all six are found, bind wraps them with the root in a new binding.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemRecyclerHorizontalMoreNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRecommendLocalMore;

  @NonNull
  public final FrameLayout flRecommendMore;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ScalableImageView ivRecommendMore;

  @NonNull
  public final TextView tvMoreSubtitle;

  @NonNull
  public final TextView tvMoreTitle;

  /**
   * Private so that instances exist only with every child resolved, and no field needs a null
   * check.
   */
  private RecyclerViewItemRecyclerHorizontalMoreNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRecommendLocalMore, @NonNull FrameLayout flRecommendMore,
      @NonNull ImageView img, @NonNull ScalableImageView ivRecommendMore,
      @NonNull TextView tvMoreSubtitle, @NonNull TextView tvMoreTitle) {
    this.rootView = rootView;
    this.flRecommendLocalMore = flRecommendLocalMore;
    this.flRecommendMore = flRecommendMore;
    this.img = img;
    this.ivRecommendMore = ivRecommendMore;
    this.tvMoreSubtitle = tvMoreSubtitle;
    this.tvMoreTitle = tvMoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemRecyclerHorizontalMoreNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root whose layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemRecyclerHorizontalMoreNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.recycler_view_item_recycler_horizontal_more_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemRecyclerHorizontalMoreNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup writes id first, so breaking out leaves the id of the failed view for the
    // message below.
    missingId: {
      id = IdRes6.fl_recommend_local_more;
      FrameLayout flRecommendLocalMore = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendLocalMore == null) {
        break missingId;
      }

      id = IdRes6.fl_recommend_more;
      FrameLayout flRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendMore == null) {
        break missingId;
      }

      id = IdRes6.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.iv_recommend_more;
      ScalableImageView ivRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendMore == null) {
        break missingId;
      }

      id = IdRes6.tv_more_subtitle;
      TextView tvMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root of another type throws
      // ClassCastException here.
      return new RecyclerViewItemRecyclerHorizontalMoreNewBinding((FrameLayout) rootView,
          flRecommendLocalMore, flRecommendMore, img, ivRecommendMore, tvMoreSubtitle, tvMoreTitle);
    }
    // For example, a missing tv_more_title while the other five exist leaves id at
    // IdRes6.tv_more_title, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
