/*
 * Holds typed references to the views of the player_unite_top_group_v2_circleimage layout, whose
 * root is a LinearLayout. Either inflate overload creates the layout and hands its root to bind.
 * bind finds each required child by id, casts the root, and throws with the name of the first id
 * it cannot find. Callers can also call bind directly on a view they have already inflated. Once
 * built, the object only returns the references it stored.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class PlayerUniteTopGroupV2CircleimageBinding implements ViewBinding {
/**
 * Root of the layout. getRoot returns it typed as LinearLayout, and rootIvPerson below holds the
 * same object.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final FrameLayout followButtonLayout;

@NonNull
public final ImageView ivAddFollow;

@NonNull
public final BiliImageView ivPerson;

@NonNull
public final LinearLayout rootIvPerson;

@NonNull
public final BoldTextView tvFollow;

@NonNull
public final BoldTextView tvFollowDone;

@NonNull
public final BoldTextView tvMoreContent;

/**
 * Private, so instances come only from bind, after every lookup has succeeded; each field is
 * therefore non-null.
 */
private PlayerUniteTopGroupV2CircleimageBinding(@NonNull LinearLayout rootView,
    @NonNull FrameLayout followButtonLayout, @NonNull ImageView ivAddFollow,
    @NonNull BiliImageView ivPerson, @NonNull LinearLayout rootIvPerson,
    @NonNull BoldTextView tvFollow, @NonNull BoldTextView tvFollowDone,
    @NonNull BoldTextView tvMoreContent) {
  this.rootView = rootView;
  this.followButtonLayout = followButtonLayout;
  this.ivAddFollow = ivAddFollow;
  this.ivPerson = ivPerson;
  this.rootIvPerson = rootIvPerson;
  this.tvFollow = tvFollow;
  this.tvFollowDone = tvFollowDone;
  this.tvMoreContent = tvMoreContent;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerUniteTopGroupV2CircleimageBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerUniteTopGroupV2CircleimageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent without attaching lets the inflater build layout params from the parent.
  // Attaching is then done by hand, so attachToParent true needs a non-null parent.
  View root = inflater.inflate(LayoutIds.player_unite_top_group_v2_circleimage, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerUniteTopGroupV2CircleimageBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one leaves the block with its id.
  int id;
  missingId: {
    id = ViewIds.follow_button_layout;
    FrameLayout followButtonLayout = ViewBindings.findChildViewById(rootView, id);
    if (followButtonLayout == null) {
      break missingId;
    }

    id = ViewIds.iv_add_follow;
    ImageView ivAddFollow = ViewBindings.findChildViewById(rootView, id);
    if (ivAddFollow == null) {
      break missingId;
    }

    id = ViewIds.iv_person;
    BiliImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
    if (ivPerson == null) {
      break missingId;
    }

    // Not looked up, because findChildViewById searches only below the root, so the root itself is
    // used here. A root that is not a LinearLayout throws ClassCastException at this cast.
    LinearLayout rootIvPerson = (LinearLayout) rootView;

    id = ViewIds.tv_follow;
    BoldTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
    if (tvFollow == null) {
      break missingId;
    }

    id = ViewIds.tv_follow_done;
    BoldTextView tvFollowDone = ViewBindings.findChildViewById(rootView, id);
    if (tvFollowDone == null) {
      break missingId;
    }

    id = ViewIds.tv_more_content;
    BoldTextView tvMoreContent = ViewBindings.findChildViewById(rootView, id);
    if (tvMoreContent == null) {
      break missingId;
    }

    return new PlayerUniteTopGroupV2CircleimageBinding((LinearLayout) rootView,
        followButtonLayout, ivAddFollow, ivPerson, rootIvPerson, tvFollow, tvFollowDone,
        tvMoreContent);
  }
  // Reached only through a break, and id still holds the failed lookup. For example, a missing
  // tv_follow leaves id = ViewIds.tv_follow, so the message names that resource.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
