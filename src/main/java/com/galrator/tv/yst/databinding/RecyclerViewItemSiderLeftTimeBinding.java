/*
 * Binds the recycler_view_item_sider_left_time layout, whose SideLeftRedSelectLinearLayout root
 * contains a single TextView. inflate creates the tree and calls bind, which looks up that one
 * child and fails with a NullPointerException naming it if it is absent.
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
import com.galrator.tv.yst.widget.side.SideLeftRedSelectLinearLayout;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; the attachToParent check below adds it, so parent may be
    // null only when that flag is false.
    View root = inflater.inflate(R.layout.recycler_view_item_sider_left_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftTimeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // With one lookup, the only id that can reach the throw below is R.id.title.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // SideLeftRedSelectLinearLayout.
      return new RecyclerViewItemSiderLeftTimeBinding((SideLeftRedSelectLinearLayout) rootView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
