/*
 * Binds the rank cover list item layout: a LinearLayout root with a BaseRecyclerView and a
 * BoldTextView title. inflate creates the tree and calls bind, which looks up rvRankCoverList and
 * then tvTitle. A missing child raises a NullPointerException carrying its resource name, so both
 * fields are set whenever a binding exists.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YstuiRankCoverListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView rvRankCoverList;

  @NonNull
  public final BoldTextView tvTitle;

  private YstuiRankCoverListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView rvRankCoverList, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.rvRankCoverList = rvRankCoverList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiRankCoverListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiRankCoverListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the attach decision in this method. addView runs
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ystui_rank_cover_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiRankCoverListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If rvRankCoverList is missing, tvTitle is not searched and the message names
    // rvRankCoverList.
    missingId: {
      id = IdRes6.rvRankCoverList;
      BaseRecyclerView rvRankCoverList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankCoverList == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was given a root of another type.
      return new YstuiRankCoverListItemLayoutBinding((LinearLayout) rootView, rvRankCoverList,
          tvTitle);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
