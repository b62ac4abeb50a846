/*
 * View binding for the recycler_view_item_main_title_icon layout, whose root is a MainTitleLayout
 * holding one ScalableImageView. The inflate overloads inflate that layout and pass the root to
 * bind, which checks for the icon and either returns the binding or throws.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.MainTitleLayout;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemMainTitleIconBinding implements ViewBinding {
  @NonNull
  private final MainTitleLayout rootView;

  @NonNull
  public final ScalableImageView icon;

  private RecyclerViewItemMainTitleIconBinding(@NonNull MainTitleLayout rootView,
      @NonNull ScalableImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public MainTitleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainTitleIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainTitleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_main_title_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainTitleIconBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and id holds that view's id.
    int id;
    missingId: {
      id = R.id.icon;
      ScalableImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // MainTitleLayout.
      return new RecyclerViewItemMainTitleIconBinding((MainTitleLayout) rootView, icon);
    }
    // Only reachable when icon is null, so id is always R.id.icon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
