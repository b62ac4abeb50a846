/*
 * Binds the tab_my_booking_item_tail_more layout, whose root is a FrameLayout rather than the
 * ConstraintLayout used by the other card bindings here. Inside the root are a second FrameLayout,
 * a ConstraintLayout, an icon and two text views. inflate creates the tree and passes the root to
 * bind. bind finds all five children by id and returns an instance only when none is missing,
 * throwing a NullPointerException that names the first missing id otherwise.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class TabMyBookingItemTailMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clViewMoreInnerFocusState;

  @NonNull
  public final FrameLayout flViewMoreFocusState;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TabMyBookingItemTailMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clViewMoreInnerFocusState,
      @NonNull FrameLayout flViewMoreFocusState, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clViewMoreInnerFocusState = clViewMoreInnerFocusState;
    this.flViewMoreFocusState = flViewMoreFocusState;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMyBookingItemTailMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.clViewMoreInnerFocusState;
      ConstraintLayout clViewMoreInnerFocusState = ViewBindings.findChildViewById(rootView, id);
      if (clViewMoreInnerFocusState == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this must be a separate FrameLayout
      // nested in the layout; the root itself never matches here.
      id = ViewIds.flViewMoreFocusState;
      FrameLayout flViewMoreFocusState = ViewBindings.findChildViewById(rootView, id);
      if (flViewMoreFocusState == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is to FrameLayout, so binding a root from a ConstraintLayout-rooted layout fails
      // here with a ClassCastException.
      return new TabMyBookingItemTailMoreBinding((FrameLayout) rootView, clViewMoreInnerFocusState,
          flViewMoreFocusState, ivIcon, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMyBookingItemTailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMyBookingItemTailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater apply the root's layout params
    // from the parent and still return the root itself for bind.
    View root = inflater.inflate(LayoutIds.tab_my_booking_item_tail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
