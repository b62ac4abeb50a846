/*
 * Binds the left region list item: a LinearLayout root holding a tag view and a title text. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the two children by
 * id, tag first, and throws an NPE naming the first absent id.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

public final class RecyclerItemUpLeftRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so a view of any class carrying the item_tag id satisfies the
   * lookup.
   */
  @NonNull
  public final View itemTag;

  @NonNull
  public final TextView itemTitle;

  private RecyclerItemUpLeftRegionBinding(@NonNull LinearLayout rootView, @NonNull View itemTag,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTag = itemTag;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemUpLeftRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemUpLeftRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned; a non-null parent still supplies layout
    // params, and attaching happens below through addView.
    View root = inflater.inflate(LayoutRes2.recycler_item_up_left_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemUpLeftRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // item_tag is checked first, so a layout missing both views reports item_tag.
      id = IdRes2.item_tag;
      View itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = IdRes2.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even after
      // both children were found.
      return new RecyclerItemUpLeftRegionBinding((LinearLayout) rootView, itemTag, itemTitle);
    }
    // Converts the id that caused the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
