/*
 * Binds a list-item layout: a LinearLayout root holding a BaseRecyclerView and a BoldTextView
 * group title. inflate builds the tree from the layout resource and calls bind, which looks up the
 * list first and the title second. A binding is built only when both exist; otherwise a
 * NullPointerException names the first missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemTopicSubContentRvV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView cstRv;

  @NonNull
  public final BoldTextView ctsTvGroupTitle;

  /**
   * Called only by bind after both children are found, so cstRv and ctsTvGroupTitle are never
   * null.
   */
  private RecyclerViewItemTopicSubContentRvV2Binding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView cstRv, @NonNull BoldTextView ctsTvGroupTitle) {
    this.rootView = rootView;
    this.cstRv = cstRv;
    this.ctsTvGroupTitle = ctsTvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemTopicSubContentRvV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTopicSubContentRvV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, if given, only supplies layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_topic_sub_content_rv_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTopicSubContentRvV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = IdRes6.cst_rv;
      BaseRecyclerView cstRv = ViewBindings.findChildViewById(rootView, id);
      if (cstRv == null) {
        break missingId;
      }

      // Reached only when cst_rv was found, so if both are missing the error names cst_rv.
      id = IdRes6.cts_tv_group_title;
      BoldTextView ctsTvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctsTvGroupTitle == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException at this cast.
      return new RecyclerViewItemTopicSubContentRvV2Binding((LinearLayout) rootView, cstRv,
          ctsTvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
