/*
 * Maps the recycler_view_item_sider_left_title layout to fields: a SideLeftSelectLinearLayout
 * root, two untyped View tag markers and a TextView title. inflate produces the tree and calls
 * bind, which fetches the three children in order and builds the binding only when all are
 * present. A missing child yields a NullPointerException that names it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.side.SideLeftSelectLinearLayout;

public final class RecyclerViewItemSiderLeftTitleBinding implements ViewBinding {
  @NonNull
  private final SideLeftSelectLinearLayout rootView;

  /**
   * Held as a plain View, so any class of view in the layout under this id is accepted without a
   * cast.
   */
  @NonNull
  public final View tagView;

  @NonNull
  public final View tagViewNew;

  @NonNull
  public final TextView title;

  private RecyclerViewItemSiderLeftTitleBinding(@NonNull SideLeftSelectLinearLayout rootView,
      @NonNull View tagView, @NonNull View tagViewNew, @NonNull TextView title) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.tagViewNew = tagViewNew;
    this.title = title;
  }

  @Override
  @NonNull
  public SideLeftSelectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params; attaching
    // is a separate addView step.
    View root = inflater.inflate(R.layout.recycler_view_item_sider_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTitleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Order is tag_view, tag_view_new, then title. If tag_view_new and title are both missing, the
    // error names tag_view_new, because the block exits at the first null.
    missingId: {
      id = R.id.tag_view;
      View tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tag_view_new;
      View tagViewNew = rootView.findViewById(id);
      if (tagViewNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a SideLeftSelectLinearLayout, which is not the red variant used by the
      // other sider-left bindings.
      return new RecyclerViewItemSiderLeftTitleBinding((SideLeftSelectLinearLayout) rootView,
          tagView, tagViewNew, title);
    }
    // The numeric id left over from the failed lookup becomes its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
