/*
 * Binds the search page's tips row layout to typed view references. inflate builds the view tree,
 * then bind looks up the single tip text view under its root and wraps both in a new binding,
 * failing fast when that view is missing.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class RecyclerViewItemSearchPageTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchTips;

  private RecyclerViewItemSearchPageTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchTips) {
    this.rootView = rootView;
    this.tvSearchTips = tvSearchTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchPageTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchPageTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but passing parent still lets the parent supply layout params.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_page_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchPageTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvSearchTips = ViewBindings.findChildViewById(rootView, ViewIds.tv_search_tips);
      if (tvSearchTips == null) {
        id = ViewIds.tv_search_tips;
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here even after the text view was found.
      return new RecyclerViewItemSearchPageTipsBinding((LinearLayout) rootView, tvSearchTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
