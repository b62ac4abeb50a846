/*
 * Binds recycler_view_item_search_page_title, a LinearLayout root holding a spacer, a bold title
 * and a nested RecyclerView. The nested list is only located here; setting its adapter and layout
 * manager is left to the caller. inflate delegates to bind, which fails on the first absent id and
 * otherwise stores every child in a final field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemSearchPageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space spaceBg;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final RecyclerView titleFilterRv;

  private RecyclerViewItemSearchPageTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Space spaceBg, @NonNull BoldTextView title, @NonNull RecyclerView titleFilterRv) {
    this.rootView = rootView;
    this.spaceBg = spaceBg;
    this.title = title;
    this.titleFilterRv = titleFilterRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then attached by hand only when asked. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.recycler_view_item_search_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchPageTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.space_bg;
      // Even a Space, which draws nothing, is required: its absence stops bind just as a missing
      // title would.
      Space spaceBg = rootView.findViewById(id);
      if (spaceBg == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_filter_rv;
      RecyclerView titleFilterRv = rootView.findViewById(id);
      if (titleFilterRv == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups, so a root of another type only fails
      // once every child was found.
      return new RecyclerViewItemSearchPageTitleBinding((LinearLayout) rootView, spaceBg, title,
          titleFilterRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
