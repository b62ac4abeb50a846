/*
 * Wraps a LinearLayout section that pairs a title TextView with a TvRecyclerView of cards. inflate
 * builds the layout and passes the root to bind, which looks up both children by id before
 * constructing the binding. bind can also be called on a view inflated elsewhere.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class TabItemOgvSubzoneBinderBinding implements ViewBinding {
  @NonNull
   private final LinearLayout rootView;

  @NonNull
   public final TvRecyclerView rvCards;

  @NonNull
   public final TextView tvTitle;

   private TabItemOgvSubzoneBinderBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvCards, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.tvTitle = tvTitle;
  }

  @Override
   @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOgvSubzoneBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvSubzoneBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvSubzoneBinderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // rvCards is checked before tvTitle, so if both are missing only rvCards is reported.
      id = ViewIds.rvCards;
      // If a child has a matching id but a different class, this cast throws ClassCastException
      // instead of the missing-view error below.
      TvRecyclerView rvCards = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; the lookups above never
      // check the root's own type.
      return new TabItemOgvSubzoneBinderBinding((LinearLayout) rootView, rvCards, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
