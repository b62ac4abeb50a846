/*
 * Gives typed access to the views of the topic head layout: inflate produces the view tree from
 * its layout resource and passes it to bind, which finds ten required children by ID and keeps
 * them with the root in a holder with final fields. bind can also wrap a view inflated from the
 * same layout elsewhere. Each lookup must succeed before the next runs, and the first failure ends
 * binding with a NullPointerException that names the missing resource.
 */
package com.vallevan.secondary.databinding;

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
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewTopicHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this ID in the layout satisfies the lookup;
   * the same holds for shadowIvHead2.
   */
  @NonNull
  public final View shadowIvHead1;

  @NonNull
  public final View shadowIvHead2;

  /**
   * A Fresco drawee view, so its image is loaded through that library rather than through plain
   * ImageView calls.
   */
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

  private RecyclerViewTopicHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shadowIvHead1, @NonNull View shadowIvHead2,
      @NonNull SimpleDraweeView topcIvHead, @NonNull ImageView topicFollowImg,
      @NonNull FrameLayout topicFollowLayout, @NonNull TextView topicFollowTip,
      @NonNull TextView topicTitle, @NonNull CircleImageView topicUperAvatar,
      @NonNull FrameLayout topicUperLayout, @NonNull TextView topicUperName) {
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
    // Null parent and no attaching: the root gets no layout params from a container and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; true with a null
    // parent fails there.
    View root = inflater.inflate(LayoutRes6.recycler_view_topic_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewTopicHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The ten lookups run in this order, with id reassigned first each time, so only the
      // earliest missing child is reported: if topic_follow_tip and topic_uper_name are both
      // absent, the message names topic_follow_tip.
      id = IdRes5.shadow_iv_head1;
      View shadowIvHead1 = ViewBindings.findChildViewById(rootView, id);
      if (shadowIvHead1 == null) {
        break missingId;
      }

      id = IdRes5.shadow_iv_head2;
      View shadowIvHead2 = ViewBindings.findChildViewById(rootView, id);
      if (shadowIvHead2 == null) {
        break missingId;
      }

      id = IdRes5.topc_iv_head;
      SimpleDraweeView topcIvHead = ViewBindings.findChildViewById(rootView, id);
      if (topcIvHead == null) {
        break missingId;
      }

      id = IdRes5.topic_follow_img;
      ImageView topicFollowImg = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowImg == null) {
        break missingId;
      }

      id = IdRes5.topic_follow_layout;
      FrameLayout topicFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowLayout == null) {
        break missingId;
      }

      id = IdRes5.topic_follow_tip;
      TextView topicFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowTip == null) {
        break missingId;
      }

      id = IdRes5.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = IdRes5.topic_uper_avatar;
      CircleImageView topicUperAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topicUperAvatar == null) {
        break missingId;
      }

      id = IdRes5.topic_uper_layout;
      FrameLayout topicUperLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicUperLayout == null) {
        break missingId;
      }

      id = IdRes5.topic_uper_name;
      TextView topicUperName = ViewBindings.findChildViewById(rootView, id);
      if (topicUperName == null) {
        break missingId;
      }

      // Cast after all children are found; a root other than a ConstraintLayout throws
      // ClassCastException at this point.
      return new RecyclerViewTopicHeadBinding((ConstraintLayout) rootView, shadowIvHead1,
          shadowIvHead2, topcIvHead, topicFollowImg, topicFollowLayout, topicFollowTip, topicTitle,
          topicUperAvatar, topicUperLayout, topicUperName);
    }
    // id still carries the failed ID, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
