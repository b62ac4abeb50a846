/*
 * View binding for the recycler_view_item_main_title_text layout: a MainTitleLayout root holding a
 * plain View with id red_point and a TextView with id title. The inflate overloads inflate that
 * layout and defer to bind. bind looks up both children and throws a NullPointerException naming
 * the first one missing.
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
import com.galrator.tv.yst.widget.MainTitleLayout;

public final class RecyclerViewItemMainTitleTextBinding implements ViewBinding {
  @NonNull
  private final MainTitleLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under red_point.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView title;

  private RecyclerViewItemMainTitleTextBinding(@NonNull MainTitleLayout rootView,
      @NonNull View redPoint, @NonNull TextView title) {
    this.rootView = rootView;
    this.redPoint = redPoint;
    this.title = title;
  }

  @Override
  @NonNull
  public MainTitleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_main_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainTitleTextBinding bind(@NonNull View rootView) {
    // On a missing view the block is left and id holds that view's id.
    int id;
    missingId: {
      // red_point is checked before title, so if both are absent the message names red_point.
      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root needs it to be a MainTitleLayout. Any other root type throws
      // ClassCastException here, after both ids were found.
      return new RecyclerViewItemMainTitleTextBinding((MainTitleLayout) rootView, redPoint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
