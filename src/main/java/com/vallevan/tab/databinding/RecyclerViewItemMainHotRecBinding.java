/*
 * Binds the hot-recommendation item layout the same way. inflate() creates the tree and calls
 * bind(), which finds six required children by id, in order, under the root. A complete set yields
 * a binding whose public final fields give direct access to the cover, badge, title, category and
 * update views. The first missing child aborts with a NullPointerException that names its
 * resource.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;

/**
 * Only bind() can construct it, so the root and all six view fields are set and non-null.
 */
public final class RecyclerViewItemMainHotRecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHotCover;

  @NonNull
  public final SimpleDraweeView ivHotCover;

  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvRecCategory;

  @NonNull
  public final TextView tvRecUpdate;

  private RecyclerViewItemMainHotRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHotCover, @NonNull SimpleDraweeView ivHotCover,
      @NonNull BadgeView tvBadge, @NonNull TextView tvHotTitle, @NonNull TextView tvRecCategory,
      @NonNull TextView tvRecUpdate) {
    this.rootView = rootView;
    this.flHotCover = flHotCover;
    this.ivHotCover = ivHotCover;
    this.tvBadge = tvBadge;
    this.tvHotTitle = tvHotTitle;
    this.tvRecCategory = tvRecCategory;
    this.tvRecUpdate = tvRecUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainHotRecBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainHotRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is attached by the
    // plain addView call below. A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_hot_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainHotRecBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and falls through to the throw, with id still set
    // to the failed lookup. For example, a missing tv_rec_category after four found views leaves
    // id at ViewIds.tv_rec_category.
    missingId: {
      id = ViewIds.fl_hot_cover;
      FrameLayout flHotCover = ViewBindings.findChildViewById(rootView, id);
      if (flHotCover == null) {
        break missingId;
      }

      id = ViewIds.iv_hot_cover;
      SimpleDraweeView ivHotCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHotCover == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_rec_category;
      TextView tvRecCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRecCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_rec_update;
      TextView tvRecUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecUpdate == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerViewItemMainHotRecBinding((ConstraintLayout) rootView, flHotCover,
          ivHotCover, tvBadge, tvHotTitle, tvRecCategory, tvRecUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
