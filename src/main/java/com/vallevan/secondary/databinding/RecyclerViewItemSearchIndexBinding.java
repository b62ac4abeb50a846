/*
 * Gives typed access to a search index entry item: a plain View, ivSearchIndexEntryBg, plus title
 * and subtitle text views inside a FrameLayout root. inflate produces the tree and bind resolves
 * the three children, throwing with the missing id's resource name when any is absent. A returned
 * binding therefore never holds a null field.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class RecyclerViewItemSearchIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class at this id; callers needing more specific
   * methods must cast themselves.
   */
  @NonNull
  public final View ivSearchIndexEntryBg;

  @NonNull
  public final TextView tvSearchIndexEntrySubtitle;

  @NonNull
  public final TextView tvSearchIndexEntryTitle;

  private RecyclerViewItemSearchIndexBinding(@NonNull FrameLayout rootView,
      @NonNull View ivSearchIndexEntryBg, @NonNull TextView tvSearchIndexEntrySubtitle,
      @NonNull TextView tvSearchIndexEntryTitle) {
    this.rootView = rootView;
    this.ivSearchIndexEntryBg = ivSearchIndexEntryBg;
    this.tvSearchIndexEntrySubtitle = tvSearchIndexEntrySubtitle;
    this.tvSearchIndexEntryTitle = tvSearchIndexEntryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the branch below; with attachToParent true, a null parent would
    // fail at addView.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchIndexBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is looked up before the title, so if both are missing the error names
    // tv_search_index_entry_subtitle.
    missingId: {
      id = ViewIds.iv_search_index_entry_bg;
      View ivSearchIndexEntryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIndexEntryBg == null) {
        break missingId;
      }

      id = ViewIds.tv_search_index_entry_subtitle;
      TextView tvSearchIndexEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIndexEntrySubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_search_index_entry_title;
      TextView tvSearchIndexEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIndexEntryTitle == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new RecyclerViewItemSearchIndexBinding((FrameLayout) rootView, ivSearchIndexEntryBg,
          tvSearchIndexEntrySubtitle, tvSearchIndexEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
