/*
 * Binds the recycler_view_item_sider_left_title layout, whose SideLeftSelectLinearLayout root
 * holds two untyped views and a title TextView. inflate builds the view tree and passes its root
 * to bind. bind resolves tag_view, tag_view_new and title in that order and throws on the first
 * one it cannot find.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout;

public final class RecyclerViewItemSiderLeftTitleBinding implements ViewBinding {
  @NonNull
  private final SideLeftSelectLinearLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type that carries this ID.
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
    // The inflater gets false even when the caller asked to attach, so the returned root is the
    // item itself. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.recycler_view_item_sider_left_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so after a break it names the missing child for
    // getResourceName below.
    missingId: {
      id = IdRes3.tag_view;
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = IdRes3.tag_view_new;
      View tagViewNew = ViewBindings.findChildViewById(rootView, id);
      if (tagViewNew == null) {
        break missingId;
      }

      id = IdRes3.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerViewItemSiderLeftTitleBinding((SideLeftSelectLinearLayout) rootView,
          tagView, tagViewNew, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
