/*
 * Binds a FrameLayout title block made of an image, a bold title inside a LinearLayout container,
 * a UniteCategoryLayout subtitle and a ViewStub placeholder. inflate creates the tree and may add
 * the new root to a parent, then passes it to bind. bind finds the five children by ID in a fixed
 * order and throws on the first one missing, so a returned binding has every field set.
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

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class PlayerProjectionTitleLayoutBinding implements ViewBinding {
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
   * Points at the stub itself. Once the stub is inflated it removes itself from the tree, so this
   * field then refers to a detached view and the inflated result must be taken from
   * ViewStub.inflate instead.
   */
  @NonNull
  public final ViewStub vsScore;

  private PlayerProjectionTitleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivProj, @NonNull UniteCategoryLayout subtitle,
      @NonNull BoldTextView videoTitle, @NonNull LinearLayout videoTitleFl,
      @NonNull ViewStub vsScore) {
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
  public static PlayerProjectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProjectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the new tree is bound. parent just supplies layout params unless attachToParent adds
    // the root.
    View root = inflater.inflate(Layouts.player_projection_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProjectionTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found, for
    // example vs_score if only the stub is absent.
    missingId: {
      id = ViewIds.iv_proj;
      ImageView ivProj = ViewBindings.findChildViewById(rootView, id);
      if (ivProj == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = ViewIds.video_title_fl;
      LinearLayout videoTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFl == null) {
        break missingId;
      }

      id = ViewIds.vs_score;
      ViewStub vsScore = ViewBindings.findChildViewById(rootView, id);
      if (vsScore == null) {
        break missingId;
      }

      return new PlayerProjectionTitleLayoutBinding((FrameLayout) rootView, ivProj, subtitle,
          videoTitle, videoTitleFl, vsScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
