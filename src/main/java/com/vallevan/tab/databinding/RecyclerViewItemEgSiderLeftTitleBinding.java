/*
 * Wraps a sidebar title row whose root is a TabItemView, resolving its tag view and bold title
 * once so holders can use typed fields. inflate inflates the layout and hands the root to bind,
 * which checks tag_view before title and throws naming the first one it cannot find.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.live.TabItemView;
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
  public static RecyclerViewItemEgSiderLeftTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemEgSiderLeftTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends layout params; attaching happens below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_eg_sider_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemEgSiderLeftTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.tag_view;
      // tagView is typed as plain View, so any view type that carries this ID is accepted.
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = IdRes6.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a TabItemView; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new RecyclerViewItemEgSiderLeftTitleBinding((TabItemView) rootView, tagView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
