/*
 * Binds a left-side list row whose root is the custom SideLeftRedSelectLinearLayout holding one
 * title text view. inflate produces the tree, and bind checks for the title before building the
 * binding.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout;

public final class RecyclerViewItemSiderLeftTimeBinding implements ViewBinding {
  /**
   * Typed as the custom layout, so callers get it from getRoot without a cast.
   */
  @NonNull
  private final SideLeftRedSelectLinearLayout rootView;

  @NonNull
  public final TextView title;

  private RecyclerViewItemSiderLeftTimeBinding(@NonNull SideLeftRedSelectLinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public SideLeftRedSelectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes layout params. Attachment is done below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_sider_left_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the title is the only ID this method can report as missing.
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (title == null) {
        id = ViewIds.title;
        break missingId;
      }

      // The root must be a SideLeftRedSelectLinearLayout, or this cast throws ClassCastException
      // even when the title was found.
      return new RecyclerViewItemSiderLeftTimeBinding((SideLeftRedSelectLinearLayout) rootView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
