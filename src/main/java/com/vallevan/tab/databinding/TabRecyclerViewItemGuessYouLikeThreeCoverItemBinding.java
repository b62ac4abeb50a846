/*
 * Binds the three-cover item layout's views to typed public fields, so that adapter code can reach
 * them without doing its own lookups. Callers either use inflate, which inflates
 * LayoutIds.tab_recycler_view_item_guess_you_like_three_cover_item and passes the result to bind,
 * or call bind on a view that is already inflated. bind looks up ten child views by their IdRes6
 * ids and throws at the first one it cannot find. Otherwise it hands all ten, with the root, to
 * the private constructor, so every public field of a built instance is non-null.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierThreeCover;

  @NonNull
  public final BiliImageView bivThreeCoverContentImage;

  @NonNull
  public final View middleCoverMask;

  @NonNull
  public final View rightCoverMask;

  @NonNull
  public final ConstraintLayout threeCoverContent;

  @NonNull
  public final BiliImageView threeCoverLeft;

  @NonNull
  public final BiliImageView threeCoverMiddle;

  @NonNull
  public final BiliImageView threeCoverRight;

  @NonNull
  public final TextView tvThreeCoverSubtitle;

  @NonNull
  public final TextView tvThreeCoverTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierThreeCover, @NonNull BiliImageView bivThreeCoverContentImage,
      @NonNull View middleCoverMask, @NonNull View rightCoverMask,
      @NonNull ConstraintLayout threeCoverContent, @NonNull BiliImageView threeCoverLeft,
      @NonNull BiliImageView threeCoverMiddle, @NonNull BiliImageView threeCoverRight,
      @NonNull TextView tvThreeCoverSubtitle, @NonNull TextView tvThreeCoverTitle) {
    this.rootView = rootView;
    this.barrierThreeCover = barrierThreeCover;
    this.bivThreeCoverContentImage = bivThreeCoverContentImage;
    this.middleCoverMask = middleCoverMask;
    this.rightCoverMask = rightCoverMask;
    this.threeCoverContent = threeCoverContent;
    this.threeCoverLeft = threeCoverLeft;
    this.threeCoverMiddle = threeCoverMiddle;
    this.threeCoverRight = threeCoverRight;
    this.tvThreeCoverSubtitle = tvThreeCoverSubtitle;
    this.tvThreeCoverTitle = tvThreeCoverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // layout params. Attaching by hand below keeps the item root, rather than the parent, as the
    // view handed to bind.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_guess_you_like_three_cover_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view. For example,
    // if the first five views are found but three_cover_left is not, id stays
    // IdRes6.three_cover_left and the exception names that resource. Because the lookups run in
    // this fixed order, only the first missing view is ever reported.
    missingId: {
      id = IdRes6.barrier_three_cover;
      // findChildViewById searches the views under rootView and returns null when nothing matches;
      // each null check below relies on that.
      Barrier barrierThreeCover = ViewBindings.findChildViewById(rootView, id);
      if (barrierThreeCover == null) {
        break missingId;
      }

      id = IdRes6.biv_three_cover_content_image;
      BiliImageView bivThreeCoverContentImage = ViewBindings.findChildViewById(rootView, id);
      if (bivThreeCoverContentImage == null) {
        break missingId;
      }

      id = IdRes6.middle_cover_mask;
      View middleCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (middleCoverMask == null) {
        break missingId;
      }

      id = IdRes6.right_cover_mask;
      View rightCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverMask == null) {
        break missingId;
      }

      id = IdRes6.three_cover_content;
      ConstraintLayout threeCoverContent = ViewBindings.findChildViewById(rootView, id);
      if (threeCoverContent == null) {
        break missingId;
      }

      id = IdRes6.three_cover_left;
      BiliImageView threeCoverLeft = ViewBindings.findChildViewById(rootView, id);
      if (threeCoverLeft == null) {
        break missingId;
      }

      id = IdRes6.three_cover_middle;
      BiliImageView threeCoverMiddle = ViewBindings.findChildViewById(rootView, id);
      if (threeCoverMiddle == null) {
        break missingId;
      }

      id = IdRes6.three_cover_right;
      BiliImageView threeCoverRight = ViewBindings.findChildViewById(rootView, id);
      if (threeCoverRight == null) {
        break missingId;
      }

      id = IdRes6.tv_three_cover_subtitle;
      TextView tvThreeCoverSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeCoverSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_three_cover_title;
      TextView tvThreeCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeCoverTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new TabRecyclerViewItemGuessYouLikeThreeCoverItemBinding((ConstraintLayout) rootView,
          barrierThreeCover, bivThreeCoverContentImage, middleCoverMask, rightCoverMask,
          threeCoverContent, threeCoverLeft, threeCoverMiddle, threeCoverRight,
          tvThreeCoverSubtitle, tvThreeCoverTitle);
    }
    // Converts the numeric id into its resource name so the exception message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
