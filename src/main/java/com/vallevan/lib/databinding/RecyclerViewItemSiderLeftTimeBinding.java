/*
 * Binds a list item layout rooted at a SideLeftRedSelectLinearLayout and exposes its single title
 * TextView. inflate creates the root detached, may add it to the parent, and passes it to bind.
 * bind finds the title by id and throws a NullPointerException naming that id when it is absent.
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

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout;

public final class RecyclerViewItemSiderLeftTimeBinding implements ViewBinding {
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
  public static RecyclerViewItemSiderLeftTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.RECYCLER_VIEW_ITEM_SIDER_LEFT_TIME, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the error below.
    missingId: {
      id = IdRes2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after the title is found, so a wrong root class shows up as a
      // ClassCastException rather than the missing-view error.
      return new RecyclerViewItemSiderLeftTimeBinding((SideLeftRedSelectLinearLayout) rootView,
          title);
    }
    // With a single lookup, id here is always IdRes2.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
