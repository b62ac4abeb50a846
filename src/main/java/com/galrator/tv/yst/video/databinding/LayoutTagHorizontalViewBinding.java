/*
 * Wraps a LinearLayout-rooted layout that holds a TvRecyclerView and a TextView in typed fields.
 * Both inflate overloads end in bind. bind looks up each child by id in field order, throws naming
 * the first one absent, and only then casts the root. A layout missing a child therefore fails
 * with a NullPointerException, while a root of the wrong type fails with a ClassCastException.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutTagHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView rvTabSelect;

  @NonNull
  public final TextView tvHighDotTip;

  private LayoutTagHorizontalViewBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvTabSelect, @NonNull TextView tvHighDotTip) {
    this.rootView = rootView;
    this.rvTabSelect = rvTabSelect;
    this.tvHighDotTip = tvHighDotTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
    // to build LayoutParams from, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams. Attaching is done
    // separately below, which lets root, not parent, be the view that gets bound.
    View root = inflater.inflate(LayoutRes10.layout_tag_horizontal_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException after the layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagHorizontalViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = IdRes9.rv_tab_select;
      TvRecyclerView rvTabSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvTabSelect == null) {
        break missingId;
      }

      id = IdRes9.tv_high_dot_tip;
      TextView tvHighDotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDotTip == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a LinearLayout but has
      // both ids still throws here.
      return new LayoutTagHorizontalViewBinding((LinearLayout) rootView, rvTabSelect, tvHighDotTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
