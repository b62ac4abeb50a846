/*
 * Gives typed handles to an avatar image, two frames, an image and two text views inside a
 * LinearLayout root, and exposes that root a second time as upperRoot. inflate creates the tree
 * and passes its root to bind. bind looks up the six children in a fixed order, stops at the first
 * that is absent and reports it by resource name. The references are final, so a binding keeps
 * pointing at the views it found even if the tree changes later.
 */
package com.vallevan.lib.databinding;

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

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.CircleImageView;

public final class PlayerMenu2UpperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final FrameLayout upFollow1;

  @NonNull
  public final ImageView upFollowImg1;

  @NonNull
  public final TextView upFollowTx1;

  @NonNull
  public final TextView uper1;

  @NonNull
  public final FrameLayout uperLayout1;

  /**
   * Same object as rootView and getRoot(); it is filled by a cast, not a lookup, so it can never
   * be missing.
   */
  @NonNull
  public final LinearLayout upperRoot;

  private PlayerMenu2UpperBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar1, @NonNull FrameLayout upFollow1,
      @NonNull ImageView upFollowImg1, @NonNull TextView upFollowTx1, @NonNull TextView uper1,
      @NonNull FrameLayout uperLayout1, @NonNull LinearLayout upperRoot) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.upFollow1 = upFollow1;
    this.upFollowImg1 = upFollowImg1;
    this.upFollowTx1 = upFollowTx1;
    this.uper1 = uper1;
    this.uperLayout1 = uperLayout1;
    this.upperRoot = upperRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenu2UpperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root pick up layout params; addView then
   * attaches it only on request, which needs a non-null parent.
   */
  @NonNull
  public static PlayerMenu2UpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.player_menu2_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenu2UpperBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = IdRes3.avatar1;
      CircleImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = IdRes3.up_follow1;
      FrameLayout upFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (upFollow1 == null) {
        break missingId;
      }

      id = IdRes3.up_follow_img1;
      ImageView upFollowImg1 = ViewBindings.findChildViewById(rootView, id);
      if (upFollowImg1 == null) {
        break missingId;
      }

      id = IdRes3.up_follow_tx1;
      TextView upFollowTx1 = ViewBindings.findChildViewById(rootView, id);
      if (upFollowTx1 == null) {
        break missingId;
      }

      id = IdRes3.uper1;
      TextView uper1 = ViewBindings.findChildViewById(rootView, id);
      if (uper1 == null) {
        break missingId;
      }

      id = IdRes3.uper_layout1;
      FrameLayout uperLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (uperLayout1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have already succeeded.
      LinearLayout upperRoot = (LinearLayout) rootView;

      return new PlayerMenu2UpperBinding((LinearLayout) rootView, avatar1, upFollow1, upFollowImg1,
          upFollowTx1, uper1, uperLayout1, upperRoot);
    }
    // For example, if up_follow_img1 is absent, the lookups for up_follow_tx1 and the ids after it
    // never run, and the message names up_follow_img1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
