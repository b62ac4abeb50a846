/*
 * Binds the upcts group item: a LinearLayout root holding a bold group title and a nested
 * TvRecyclerView. inflate creates the tree, adds it to parent when asked, and binds it. bind looks
 * up the recycler, then the title, and throws an NPE naming the first one absent.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class RecyclerViewItemUpctsSubContentRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same cst_rv id as the topic group binding, but here the view must be a
   * TvRecyclerView; another class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TvRecyclerView cstRv;

  @NonNull
  public final BoldTextView ctsTvGroupTitle;

  private RecyclerViewItemUpctsSubContentRvBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView cstRv, @NonNull BoldTextView ctsTvGroupTitle) {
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
  public static RecyclerViewItemUpctsSubContentRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemUpctsSubContentRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the returned view; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(LayoutRes2.recycler_view_item_upcts_sub_content_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemUpctsSubContentRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A missing cst_rv exits the block immediately with id set to it, so the title is not
      // checked.
      id = IdRes2.cst_rv;
      TvRecyclerView cstRv = ViewBindings.findChildViewById(rootView, id);
      if (cstRv == null) {
        break missingId;
      }

      id = IdRes2.cts_tv_group_title;
      BoldTextView ctsTvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctsTvGroupTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new RecyclerViewItemUpctsSubContentRvBinding((LinearLayout) rootView, cstRv,
          ctsTvGroupTitle);
    }
    // Turns the id left by the break into its resource name, so the exception names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
