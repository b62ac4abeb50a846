/*
 * Gives typed access to the recycler_view_item_sider_left_icon_title layout, whose root is a
 * SideLeftRedSelectLinearLayout holding a BoldTextView title and an ImageView. inflate makes the
 * tree, and bind finds the two children by id, casts them and stores them with the root. Nothing
 * is looked up again after construction.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.side.SideLeftRedSelectLinearLayout;

public final class RecyclerViewItemSiderLeftIconTitleBinding implements ViewBinding {
  @NonNull
  private final SideLeftRedSelectLinearLayout rootView;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final ImageView viewFocus;

  private RecyclerViewItemSiderLeftIconTitleBinding(
      @NonNull SideLeftRedSelectLinearLayout rootView, @NonNull BoldTextView title,
      @NonNull ImageView viewFocus) {
    this.rootView = rootView;
    this.title = title;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public SideLeftRedSelectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSiderLeftIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the item with the parent's layout params
    // without attaching it; attachToParent then decides whether addView is called.
    View root = inflater.inflate(R.layout.recycler_view_item_sider_left_icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftIconTitleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Checks title first, then view_focus. A null result leaves the block with that id kept for
    // the message below; on success the method returns from inside the block.
    missingId: {
      id = R.id.title;
      BoldTextView title = (BoldTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_focus;
      ImageView viewFocus = (ImageView) rootView.findViewById(id);
      if (viewFocus == null) {
        break missingId;
      }

      // The root has to be a SideLeftRedSelectLinearLayout for this cast to hold; getRoot returns
      // the same typed object.
      return new RecyclerViewItemSiderLeftIconTitleBinding((SideLeftRedSelectLinearLayout) rootView,
          title, viewFocus);
    }
    // The message uses the resource name of the first missing view rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
