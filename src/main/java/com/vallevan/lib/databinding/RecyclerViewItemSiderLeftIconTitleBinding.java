/*
 * Binds the recycler_view_item_sider_left_icon_title layout, whose root is a
 * SideLeftRedSelectLinearLayout. bind looks up the title text and the viewFocus image below that
 * root. Both inflate overloads inflate the layout, add it to the parent when asked, and then call
 * bind, which throws if either child is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout;

public final class RecyclerViewItemSiderLeftIconTitleBinding implements ViewBinding {
  @NonNull
  private final SideLeftRedSelectLinearLayout rootView;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final ImageView viewFocus;

  private RecyclerViewItemSiderLeftIconTitleBinding(@NonNull SideLeftRedSelectLinearLayout rootView,
      @NonNull BoldTextView title, @NonNull ImageView viewFocus) {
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
    // With no parent, the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.recycler_view_item_sider_left_icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftIconTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, title then view_focus, and id keeps whichever one failed. So if title
    // exists but view_focus does not, the exception names view_focus.
    missingId: {
      id = IdRes3.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes3.view_focus;
      ImageView viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of the wrong type fails here
      // with ClassCastException rather than with the missing-view message.
      return new RecyclerViewItemSiderLeftIconTitleBinding((SideLeftRedSelectLinearLayout) rootView,
          title, viewFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
