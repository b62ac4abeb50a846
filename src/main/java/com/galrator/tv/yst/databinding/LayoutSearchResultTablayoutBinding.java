/*
 * Binds layout_search_result_tablayout, a LinearLayout root with a TextView title_tv and a View
 * title_view. The inflate overloads build the layout and pass its root to bind. bind casts the
 * root, then resolves title_tv followed by title_view by id. It either returns a binding holding
 * all of them or throws naming the first id it could not find; layoutSearch and the root are the
 * same view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutSearchResultTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root cast to LinearLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View titleView;

  private LayoutSearchResultTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearch, @NonNull TextView titleTv, @NonNull View titleView) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params;
    // addView below attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultTablayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout layoutSearch = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Typed as View, so any view type under title_view is accepted.
      id = R.id.title_view;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutSearchResultTablayoutBinding((LinearLayout) rootView, layoutSearch, titleTv,
          titleView);
    }
    // Reports the id of whichever lookup left the block, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
