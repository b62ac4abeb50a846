/*
 * Binds the operational topics card layout, rooted in a ConstraintLayout, to five child views: a
 * cover image, a tag image, a bottom ConstraintLayout, and title and subtitle TextViews. inflate
 * builds the tree from the layout resource and passes the root to bind. bind resolves the children
 * in order and either returns a new instance holding them or throws, naming the first missing id.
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

public final class TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding implements
    ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivOperationTopicCover;

  @NonNull
  public final BiliImageView bivTag;

  /**
   * A nested container found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBottomConstraintLayout;

  @NonNull
  public final TextView tvOperationTopicSubtitle;

  @NonNull
  public final TextView tvOperationTopicTitle;

  private TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull BiliImageView bivOperationTopicCover,
      @NonNull BiliImageView bivTag, @NonNull ConstraintLayout clBottomConstraintLayout,
      @NonNull TextView tvOperationTopicSubtitle, @NonNull TextView tvOperationTopicTitle) {
    this.rootView = rootView;
    this.bivOperationTopicCover = bivOperationTopicCover;
    this.bivTag = bivTag;
    this.clBottomConstraintLayout = clBottomConstraintLayout;
    this.tvOperationTopicSubtitle = tvOperationTopicSubtitle;
    this.tvOperationTopicTitle = tvOperationTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below so that bind receives the
    // layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_guess_you_like_operational_topics_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding bind(
      @NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = IdRes6.biv_operation_topic_cover;
      // A null result means no descendant of rootView has this id, or rootView is not a ViewGroup
      // at all. Either way the block exits.
      BiliImageView bivOperationTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (bivOperationTopicCover == null) {
        break missingId;
      }

      id = IdRes6.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      id = IdRes6.cl_bottom_constraint_layout;
      ConstraintLayout clBottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomConstraintLayout == null) {
        break missingId;
      }

      // If the throw is reached after this step, the subtitle view is the first missing one, and
      // the title lookup never runs.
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

      // This line is reached only with all five children found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding(
          (ConstraintLayout) rootView, bivOperationTopicCover, bivTag, clBottomConstraintLayout,
          tvOperationTopicSubtitle, tvOperationTopicTitle);
    }
    // Example: if only tv_operation_topic_title is absent, four lookups succeed and the message
    // names that id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
