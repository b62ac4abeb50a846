/*
 * Wraps the ten required children of the recycler_view_topic_head layout in final fields so a
 * topic header can be filled in without searching again. inflate builds the layout and hands its
 * root to bind. bind checks each id in declaration order. The first lookup that returns null
 * leaves the labelled block, and the method throws a NullPointerException carrying that view's
 * resource name. The root is cast to ConstraintLayout and the instance is built only when all ten
 * views are present.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewTopicHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both shadow fields are typed as plain View. The layout may use any view class under these ids;
   * bind only checks that they exist.
   */
  @NonNull
  public final View shadowIvHead1;

  @NonNull
  public final View shadowIvHead2;

  @NonNull
  public final SimpleDraweeView topcIvHead;

  @NonNull
  public final ImageView topicFollowImg;

  @NonNull
  public final FrameLayout topicFollowLayout;

  @NonNull
  public final TextView topicFollowTip;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final CircleImageView topicUperAvatar;

  @NonNull
  public final FrameLayout topicUperLayout;

  @NonNull
  public final TextView topicUperName;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null view.
   */
  private RecyclerViewTopicHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shadowIvHead1, @NonNull View shadowIvHead2, @NonNull SimpleDraweeView topcIvHead,
      @NonNull ImageView topicFollowImg, @NonNull FrameLayout topicFollowLayout,
      @NonNull TextView topicFollowTip, @NonNull TextView topicTitle,
      @NonNull CircleImageView topicUperAvatar, @NonNull FrameLayout topicUperLayout,
      @NonNull TextView topicUperName) {
    this.rootView = rootView;
    this.shadowIvHead1 = shadowIvHead1;
    this.shadowIvHead2 = shadowIvHead2;
    this.topcIvHead = topcIvHead;
    this.topicFollowImg = topicFollowImg;
    this.topicFollowLayout = topicFollowLayout;
    this.topicFollowTip = topicFollowTip;
    this.topicTitle = topicTitle;
    this.topicUperAvatar = topicUperAvatar;
    this.topicUperLayout = topicUperLayout;
    this.topicUperName = topicUperName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewTopicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is done by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_topic_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTopicHeadBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in 'id'.
    int id;
    missingId: {
      id = R.id.shadow_iv_head1;
      View shadowIvHead1 = rootView.findViewById(id);
      if (shadowIvHead1 == null) {
        break missingId;
      }

      id = R.id.shadow_iv_head2;
      View shadowIvHead2 = rootView.findViewById(id);
      if (shadowIvHead2 == null) {
        break missingId;
      }

      id = R.id.topc_iv_head;
      // findViewById casts to the declared type on assignment. If the layout puts another class
      // under topc_iv_head, this line throws ClassCastException instead of the missing-view error.
      SimpleDraweeView topcIvHead = rootView.findViewById(id);
      if (topcIvHead == null) {
        break missingId;
      }

      id = R.id.topic_follow_img;
      ImageView topicFollowImg = rootView.findViewById(id);
      if (topicFollowImg == null) {
        break missingId;
      }

      id = R.id.topic_follow_layout;
      FrameLayout topicFollowLayout = rootView.findViewById(id);
      if (topicFollowLayout == null) {
        break missingId;
      }

      id = R.id.topic_follow_tip;
      TextView topicFollowTip = rootView.findViewById(id);
      if (topicFollowTip == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_uper_avatar;
      CircleImageView topicUperAvatar = rootView.findViewById(id);
      if (topicUperAvatar == null) {
        break missingId;
      }

      id = R.id.topic_uper_layout;
      FrameLayout topicUperLayout = rootView.findViewById(id);
      if (topicUperLayout == null) {
        break missingId;
      }

      id = R.id.topic_uper_name;
      TextView topicUperName = rootView.findViewById(id);
      if (topicUperName == null) {
        break missingId;
      }

      // The root cast runs last. A root of another class with all ten children present throws
      // ClassCastException here, not the NullPointerException below.
      return new RecyclerViewTopicHeadBinding((ConstraintLayout) rootView, shadowIvHead1,
          shadowIvHead2, topcIvHead, topicFollowImg, topicFollowLayout, topicFollowTip, topicTitle,
          topicUperAvatar, topicUperLayout, topicUperName);
    }
    // getResourceName returns the package:type/entry form, so a missing topic_title shows up as
    // ...:id/topic_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
