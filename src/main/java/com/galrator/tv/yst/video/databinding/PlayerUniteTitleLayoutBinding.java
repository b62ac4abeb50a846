/*
 * Binds the player_unite_title_layout, a FrameLayout root containing an ImageView, a
 * UniteCategoryLayout, a BoldTextView, a LinearLayout and a ViewStub, into final fields. inflate
 * produces the root and passes it to bind, which resolves the five children by id in a fixed order
 * and throws naming the first one that is absent. Unlike the layouts whose root doubles as an item
 * field, this root is reachable only through getRoot.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class PlayerUniteTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProj;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  /**
   * vsScore stays a ViewStub reference; inflating a ViewStub replaces it in its parent, so
   * afterwards this field does not point at the inflated view.
   */
  @NonNull
  public final ViewStub vsScore;

  private PlayerUniteTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProj,
      @NonNull UniteCategoryLayout subtitle, @NonNull BoldTextView videoTitle,
      @NonNull LinearLayout videoTitleFl, @NonNull ViewStub vsScore) {
    this.rootView = rootView;
    this.ivProj = ivProj;
    this.subtitle = subtitle;
    this.videoTitle = videoTitle;
    this.videoTitleFl = videoTitleFl;
    this.vsScore = vsScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here; the root is added to parent below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.player_unite_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_proj, subtitle, video_title, video_title_fl, then vs_score, and id keeps the
    // current one, so with both subtitle and vs_score absent the message names subtitle.
    missingId: {
      id = IdRes9.iv_proj;
      ImageView ivProj = ViewBindings.findChildViewById(rootView, id);
      if (ivProj == null) {
        break missingId;
      }

      id = IdRes9.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes9.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = IdRes9.video_title_fl;
      LinearLayout videoTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFl == null) {
        break missingId;
      }

      id = IdRes9.vs_score;
      ViewStub vsScore = ViewBindings.findChildViewById(rootView, id);
      if (vsScore == null) {
        break missingId;
      }

      return new PlayerUniteTitleLayoutBinding((FrameLayout) rootView, ivProj, subtitle, videoTitle,
          videoTitleFl, vsScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
