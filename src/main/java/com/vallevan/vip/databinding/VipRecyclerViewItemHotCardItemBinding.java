/*
 * Gives typed access to the hot card item layout, a ConstraintLayout root holding a cover image, a
 * tag image, a bottom ConstraintLayout and two text views. The inflate overloads build the layout
 * and pass its root to bind, which resolves all five children in declaration order. Once every
 * child is found, bind passes them to the private constructor. A missing child stops binding with
 * a NullPointerException naming the first absent id, so a constructed binding never holds a null
 * reference.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class VipRecyclerViewItemHotCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivOperationTopicCover;

  @NonNull
  public final BiliImageView bivTag;

  /**
   * This nested ConstraintLayout is a separate child found by id. It is distinct from the root
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBottomConstraintLayout;

  @NonNull
  public final TextView tvOperationTopicSubtitle;

  @NonNull
  public final TextView tvOperationTopicTitle;

  private VipRecyclerViewItemHotCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivOperationTopicCover, @NonNull BiliImageView bivTag,
      @NonNull ConstraintLayout clBottomConstraintLayout,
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
  public static VipRecyclerViewItemHotCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRecyclerViewItemHotCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attaching done by the branch below. If
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(LayoutIds2.vip_recycler_view_item_hot_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRecyclerViewItemHotCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out of the labelled block leaves it pointing
    // at the view that was not found.
    missingId: {
      id = ViewIds2.biv_operation_topic_cover;
      BiliImageView bivOperationTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (bivOperationTopicCover == null) {
        break missingId;
      }

      id = ViewIds2.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      // This lookup runs only if both images were found, so an earlier miss means this id is never
      // checked.
      id = ViewIds2.cl_bottom_constraint_layout;
      ConstraintLayout clBottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds2.tv_operation_topic_subtitle;
      TextView tvOperationTopicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTopicSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_operation_topic_title;
      TextView tvOperationTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTopicTitle == null) {
        break missingId;
      }

      // The root is cast after all five lookups have succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new VipRecyclerViewItemHotCardItemBinding((ConstraintLayout) rootView,
          bivOperationTopicCover, bivTag, clBottomConstraintLayout, tvOperationTopicSubtitle,
          tvOperationTopicTitle);
    }
    // This converts the failed id into its resource name for the message. The resulting
    // NullPointerException is how bind reports a layout that lacks a required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
