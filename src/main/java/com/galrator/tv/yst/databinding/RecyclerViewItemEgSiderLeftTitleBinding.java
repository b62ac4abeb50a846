/*
 * Binds the recycler_view_item_eg_sider_left_title layout, whose root is a TabItemView, to its tag
 * view and bold title. Inflation and binding run in one order: inflate, optionally add to the
 * parent, then look up each child by id and keep it in a final field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.egLive.TabItemView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemEgSiderLeftTitleBinding implements ViewBinding {
  @NonNull
  private final TabItemView rootView;

  @NonNull
  public final View tagView;

  @NonNull
  public final BoldTextView title;

  private RecyclerViewItemEgSiderLeftTitleBinding(@NonNull TabItemView rootView,
      @NonNull View tagView, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.title = title;
  }

  @Override
  @NonNull
  public TabItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemEgSiderLeftTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemEgSiderLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_eg_sider_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemEgSiderLeftTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tag_view;
      // tag_view is looked up as a plain View, so any widget type under that id passes the check;
      // only its absence fails.
      View tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to TabItemView succeeds only if the layout's root is that class. Otherwise it
      // throws ClassCastException after both children were found.
      return new RecyclerViewItemEgSiderLeftTitleBinding((TabItemView) rootView, tagView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
