/*
 * Binds the rank cover item layout, a ConstraintLayout root with two ScalableImageViews and one
 * BiliImageView. inflate turns the layout resource into views and passes the root to bind. bind
 * checks ivCorner, ivCornerRT and ivCover in that order and throws a NullPointerException naming
 * the first that is missing, so the constructor runs only with all three.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class YstuiRankCoverItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScalableImageView ivCorner;

  /**
   * Unlike the other two image fields, this one is a BiliImageView, and the bind lookup casts to
   * that class for this ID.
   */
  @NonNull
  public final BiliImageView ivCornerRT;

  @NonNull
  public final ScalableImageView ivCover;

  private YstuiRankCoverItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScalableImageView ivCorner, @NonNull BiliImageView ivCornerRT,
      @NonNull ScalableImageView ivCover) {
    this.rootView = rootView;
    this.ivCorner = ivCorner;
    this.ivCornerRT = ivCornerRT;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiRankCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiRankCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under the flag below. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.ystui_rank_cover_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiRankCoverItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With ivCorner found and ivCornerRT missing, the break leaves id at IdRes6.ivCornerRT, and
    // ivCover is never searched.
    missingId: {
      id = IdRes6.ivCorner;
      ScalableImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = IdRes6.ivCornerRT;
      BiliImageView ivCornerRT = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerRT == null) {
        break missingId;
      }

      id = IdRes6.ivCover;
      ScalableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, which can happen only
      // after the three lookups pass.
      return new YstuiRankCoverItemLayoutBinding((ConstraintLayout) rootView, ivCorner, ivCornerRT,
          ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
