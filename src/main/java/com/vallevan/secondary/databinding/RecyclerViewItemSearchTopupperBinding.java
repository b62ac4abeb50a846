/*
 * Binds the top-uploader row of search results, a ConstraintLayout holding an avatar, name, trend
 * text, archive count, a verification icon and a guideline. bind resolves the child views one by
 * one in field order. uiLlHotUp is taken from the root without a lookup, so it can never be the
 * reported missing view. The returned binding therefore exposes the same root object twice,
 * through getRoot and through uiLlHotUp.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemSearchTopupperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView archiveCount;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * Anything set on this field, such as listeners or focus state, applies to the whole row root.
   */
  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemSearchTopupperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView archiveCount, @NonNull Guideline guideline, @NonNull CircleImageView img,
      @NonNull TextView name, @NonNull TextView trends, @NonNull ConstraintLayout uiLlHotUp,
      @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.archiveCount = archiveCount;
    this.guideline = guideline;
    this.img = img;
    this.name = name;
    this.trends = trends;
    this.uiLlHotUp = uiLlHotUp;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchTopupperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchTopupperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only provides layout params. The addView below
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_topupper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchTopupperBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup records its ID and breaks out. For example, a layout lacking up_verify
    // passes the first five checks, then id becomes ViewIds.up_verify and the exception names that
    // resource.
    missingId: {
      TextView archiveCount = ViewBindings.findChildViewById(rootView, ViewIds.archive_count);
      if (archiveCount == null) {
        id = ViewIds.archive_count;
        break missingId;
      }

      // The guideline is still a required view: if it is absent under this ID, binding fails like
      // any other missing child.
      Guideline guideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline);
      if (guideline == null) {
        id = ViewIds.guideline;
        break missingId;
      }

      // img is typed CircleImageView, so the layout must place that widget under this ID; a plain
      // ImageView there fails on assignment with ClassCastException.
      CircleImageView img = ViewBindings.findChildViewById(rootView, ViewIds.img);
      if (img == null) {
        id = ViewIds.img;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, ViewIds.name);
      if (name == null) {
        id = ViewIds.name;
        break missingId;
      }

      TextView trends = ViewBindings.findChildViewById(rootView, ViewIds.trends);
      if (trends == null) {
        id = ViewIds.trends;
        break missingId;
      }

      // The root layout itself is the hot-up container.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      ImageView upVerify = ViewBindings.findChildViewById(rootView, ViewIds.up_verify);
      if (upVerify == null) {
        id = ViewIds.up_verify;
        break missingId;
      }

      return new RecyclerViewItemSearchTopupperBinding((ConstraintLayout) rootView, archiveCount,
          guideline, img, name, trends, uiLlHotUp, upVerify);
    }
    // This line is only reached through a break, so id always holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
