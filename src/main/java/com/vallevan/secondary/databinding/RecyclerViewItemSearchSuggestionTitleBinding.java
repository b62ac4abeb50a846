/*
 * Binds the suggestion section header, a FrameLayout root holding a clear-history button
 * container, a search text view and a bold title. inflate builds the tree and hands its root to
 * bind, which finds the three children in a fixed order and throws on the first one missing. Every
 * field of a returned binding is therefore non-null.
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

import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemSearchSuggestionTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the layout must declare a FrameLayout, or a subclass, under this ID,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clearHistoryBtn;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final BoldTextView suggestTitle;

  private RecyclerViewItemSearchSuggestionTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clearHistoryBtn, @NonNull TextView searchText,
      @NonNull BoldTextView suggestTitle) {
    this.rootView = rootView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.searchText = searchText;
    this.suggestTitle = suggestTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestionTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestionTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows the same pattern: inflate without attaching, then attach manually, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_suggestion_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestionTitleBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. With both searchText and suggestTitle
    // absent, only search_text appears in the message.
    missingId: {
      FrameLayout clearHistoryBtn = ViewBindings.findChildViewById(rootView, ViewIds.clear_history_btn);
      if (clearHistoryBtn == null) {
        id = ViewIds.clear_history_btn;
        break missingId;
      }

      TextView searchText = ViewBindings.findChildViewById(rootView, ViewIds.search_text);
      if (searchText == null) {
        id = ViewIds.search_text;
        break missingId;
      }

      BoldTextView suggestTitle = ViewBindings.findChildViewById(rootView, ViewIds.suggest_title);
      if (suggestTitle == null) {
        id = ViewIds.suggest_title;
        break missingId;
      }

      return new RecyclerViewItemSearchSuggestionTitleBinding((FrameLayout) rootView,
          clearHistoryBtn, searchText, suggestTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
