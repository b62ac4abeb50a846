/*
 * Binds the views of the three-card item layout into six typed public fields plus a
 * ConstraintLayout root. inflate inflates
 * LayoutIds.tab_recycler_view_item_main_other_three_card_item without attaching it, optionally
 * adds it to the parent, and then calls bind. bind checks the six ids in a fixed order and builds
 * an instance only when all six are found, so no public field is ever null.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabRecyclerViewItemMainOtherThreeCardItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivOperationTopicCover;

  @NonNull
  public final BiliImageView bivTag;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clGuessYouLikeLayout;

  @NonNull
  public final TextView tvOperationTopicSubtitle;

  @NonNull
  public final TextView tvOperationTopicTitle;

  /**
   * Private, so instances are built only by bind once every lookup has succeeded.
   */
  private TabRecyclerViewItemMainOtherThreeCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivOperationTopicCover, @NonNull BiliImageView bivTag,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clGuessYouLikeLayout,
      @NonNull TextView tvOperationTopicSubtitle, @NonNull TextView tvOperationTopicTitle) {
    this.rootView = rootView;
    this.bivOperationTopicCover = bivOperationTopicCover;
    this.bivTag = bivTag;
    this.clBottomContainer = clBottomContainer;
    this.clGuessYouLikeLayout = clGuessYouLikeLayout;
    this.tvOperationTopicSubtitle = tvOperationTopicSubtitle;
    this.tvOperationTopicTitle = tvOperationTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemMainOtherThreeCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemMainOtherThreeCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_main_other_three_card_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemMainOtherThreeCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break from this block carries the id of the first view not found, because id is reassigned
    // before each lookup. For example, if biv_operation_topic_cover and biv_tag are found but
    // cl_bottom_container is not, the exception names cl_bottom_container, and the three later ids
    // are never checked.
    missingId: {
      id = IdRes6.biv_operation_topic_cover;
      BiliImageView bivOperationTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (bivOperationTopicCover == null) {
        break missingId;
      }

      id = IdRes6.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      id = IdRes6.cl_bottom_container;
      // Both containers are looked up as children of rootView, so a view with the same id outside
      // this root is never picked up.
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = IdRes6.cl_guess_you_like_layout;
      ConstraintLayout clGuessYouLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGuessYouLikeLayout == null) {
        break missingId;
      }

      id = IdRes6.tv_operation_topic_subtitle;
      TextView tvOperationTopicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTopicSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_operation_topic_title;
      TextView tvOperationTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTopicTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new TabRecyclerViewItemMainOtherThreeCardItemBinding((ConstraintLayout) rootView,
          bivOperationTopicCover, bivTag, clBottomContainer, clGuessYouLikeLayout,
          tvOperationTopicSubtitle, tvOperationTopicTitle);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
