/*
 * Gives typed access to the views of a list item whose root is a FrameLayout with six required
 * children. inflate creates the tree from the layout resource without letting the inflater attach
 * it, optionally adds it to the parent, and delegates to bind. bind resolves the children by id in
 * declaration order and returns a binding only when none is missing. Otherwise it throws a
 * NullPointerException that names the first absent id.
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

public final class RecyclerViewItemRecyclerHorizontalMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the return type to FrameLayout.
   */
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
   * Only bind calls this, after all six lookups have returned views.
   */
  private RecyclerViewItemRecyclerHorizontalMoreBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerViewItemRecyclerHorizontalMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root's layout_ attributes are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemRecyclerHorizontalMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build parent-matching layout
    // params, and the add is left to the next step, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_recycler_horizontal_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemRecyclerHorizontalMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The label lets any failed lookup jump past the return straight to the error code, with id
    // still set to that lookup's id.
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

      // Casting the root last means a non-FrameLayout root fails with ClassCastException only
      // after all children were found.
      return new RecyclerViewItemRecyclerHorizontalMoreBinding((FrameLayout) rootView,
          flRecommendLocalMore, flRecommendMore, img, ivRecommendMore, tvMoreSubtitle, tvMoreTitle);
    }
    // Example: if fl_recommend_local_more exists but fl_recommend_more does not, the block is left
    // at the second step and the message names fl_recommend_more, whatever the later lookups would
    // have returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
