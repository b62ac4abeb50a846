/*
 * Binds the views of the player_unite_top_upper layout: a LinearLayout root whose six required
 * children become public fields. They are a CircleImageView, two FrameLayouts, an ImageView and
 * two TextViews. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves the children in order and throws on the first one missing.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class PlayerUniteTopUpperBinding implements ViewBinding {
/**
 * Returned by getRoot. Unlike the other fields, it is not looked up; it is the view passed to
 * bind.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final CircleImageView avatar;

@NonNull
public final FrameLayout upFollow;

@NonNull
public final ImageView upFollowImg;

@NonNull
public final TextView upFollowText;

@NonNull
public final TextView uper;

@NonNull
public final FrameLayout uperLayout;

/**
 * Only bind calls this, and only once all six lookups have succeeded.
 */
private PlayerUniteTopUpperBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
    @NonNull FrameLayout upFollow, @NonNull ImageView upFollowImg,
    @NonNull TextView upFollowText, @NonNull TextView uper, @NonNull FrameLayout uperLayout) {
  this.rootView = rootView;
  this.avatar = avatar;
  this.upFollow = upFollow;
  this.upFollowImg = upFollowImg;
  this.upFollowText = upFollowText;
  this.uper = uper;
  this.uperLayout = uperLayout;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerUniteTopUpperBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root gets no layout params from a parent and is not attached, so the
  // caller must add getRoot() itself.
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerUniteTopUpperBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToParent true requires a non-null parent, since addView is then called on it.
  View root = inflater.inflate(LayoutIds.player_unite_top_upper, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerUniteTopUpperBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one leaves the block with its id.
  int id;
  missingId: {
    // findChildViewById searches only below rootView, so these ids must belong to descendants, not
    // to the root.
    id = ViewIds.avatar;
    CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      break missingId;
    }

    id = ViewIds.up_follow;
    FrameLayout upFollow = ViewBindings.findChildViewById(rootView, id);
    if (upFollow == null) {
      break missingId;
    }

    id = ViewIds.up_follow_img;
    ImageView upFollowImg = ViewBindings.findChildViewById(rootView, id);
    if (upFollowImg == null) {
      break missingId;
    }

    id = ViewIds.up_follow_text;
    TextView upFollowText = ViewBindings.findChildViewById(rootView, id);
    if (upFollowText == null) {
      break missingId;
    }

    id = ViewIds.uper;
    TextView uper = ViewBindings.findChildViewById(rootView, id);
    if (uper == null) {
      break missingId;
    }

    id = ViewIds.uper_layout;
    FrameLayout uperLayout = ViewBindings.findChildViewById(rootView, id);
    if (uperLayout == null) {
      break missingId;
    }

    return new PlayerUniteTopUpperBinding((LinearLayout) rootView, avatar, upFollow, upFollowImg,
        upFollowText, uper, uperLayout);
  }
  // Resolves the failed id to its resource name, then throws. For example, a missing uper_layout
  // gives a message ending in that resource's full name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
