/*
 * Binds an inflated layout_common_title_recycler_view tree to an object exposing seven child
 * views: four TextViews, an ImageView, a nested LinearLayout and a TvRecyclerView. Inflation goes
 * through the layout resource and then bind, which resolves each child by id in a fixed order.
 * bind returns only when every child is present; otherwise it throws a NullPointerException naming
 * the first missing id. The root must be a LinearLayout, because bind casts it.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutCommonTitleRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteManager;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintSort;

  /**
   * A LinearLayout found by id among the root's children; it is a different view from the root
   * held in rootView.
   */
  @NonNull
  public final LinearLayout oldTitle;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView title;

  private LayoutCommonTitleRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteManager, @NonNull ImageView hintImg, @NonNull TextView hintSort,
      @NonNull LinearLayout oldTitle, @NonNull TvRecyclerView recyclerView,
      @NonNull TextView subTitleLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteManager = deleteManager;
    this.hintImg = hintImg;
    this.hintSort = hintSort;
    this.oldTitle = oldTitle;
    this.recyclerView = recyclerView;
    this.subTitleLeft = subTitleLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, so the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes6.layout_common_title_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides the error. With both hint_sort and title missing, the message
      // names hint_sort, because title is never reached.
      id = IdRes5.delete_manager;
      TextView deleteManager = ViewBindings.findChildViewById(rootView, id);
      if (deleteManager == null) {
        break missingId;
      }

      id = IdRes5.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = IdRes5.hint_sort;
      TextView hintSort = ViewBindings.findChildViewById(rootView, id);
      if (hintSort == null) {
        break missingId;
      }

      id = IdRes5.old_title;
      LinearLayout oldTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldTitle == null) {
        break missingId;
      }

      id = IdRes5.recycler_view;
      // The result is typed as TvRecyclerView, so the view under this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes5.sub_title_left;
      TextView subTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = IdRes5.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCommonTitleRecyclerViewBinding((LinearLayout) rootView, deleteManager,
          hintImg, hintSort, oldTitle, recyclerView, subTitleLeft, title);
    }
    // Only a break reaches this line, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
