/*
 * Gives typed access to the views of the ui_item_child_tab layout. inflate builds the tree from
 * the resource and passes its root to bind, which resolves child_tab_selected and tv_title by id
 * under a ConstraintLayout root. A missing child makes bind throw a NullPointerException carrying
 * the resource name of the id it failed on.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class UiItemChildTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View childTabSelected;

  @NonNull
  public final TextView tvTitle;

  private UiItemChildTabBinding(@NonNull ConstraintLayout rootView, @NonNull View childTabSelected,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.childTabSelected = childTabSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiItemChildTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiItemChildTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent. The later addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ui_item_child_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiItemChildTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // childTabSelected is typed only as View, so a view of any type with this id satisfies the
      // lookup.
      id = R.id.child_tab_selected;
      View childTabSelected = ViewBindings.findChildViewById(rootView, id);
      if (childTabSelected == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root of another type fails
      // with ClassCastException rather than a missing-view error.
      return new UiItemChildTabBinding((ConstraintLayout) rootView, childTabSelected, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
