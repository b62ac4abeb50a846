/*
 * Wraps the inflated activity_demand_product_list layout and keeps typed references to its
 * background image, list and title text, so callers do not look the views up again. Both inflate
 * overloads end in bind. bind resolves each child id in turn and either builds the binding or
 * throws with the first id it could not find. The fields are final and set once in the private
 * constructor, so a binding always reflects the view tree it was built from.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityDemandProductListBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private ActivityDemandProductListBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivBg, @NonNull TvRecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemandProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the new root rather
    // than parent, while parent still supplies layout params. The view is attached by hand below,
    // and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes10.activity_demand_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemandProductListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = IdRes9.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = IdRes9.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDemandProductListBinding((FrameLayout) rootView, ivBg, recyclerView,
          tvTitle);
    }
    // This line runs only after a break, because the block ends in a return. getResourceName turns
    // the numeric id into its resource name for the message. For example, if iv_bg is found but
    // recycler_view is not, the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
