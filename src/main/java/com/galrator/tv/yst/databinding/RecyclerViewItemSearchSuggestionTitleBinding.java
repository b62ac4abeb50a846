/*
 * Binds recycler_view_item_search_suggestion_title, a FrameLayout root with a clear-history
 * container, a search text and a bold suggestion title. inflate and bind form one path: the root
 * is created and optionally attached, then each child is found by id and kept in a final field.
 * Callers can then set text or listeners on the fields without searching again.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemSearchSuggestionTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a FrameLayout, so only container and View methods are available on it, not those
   * of a button widget.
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
    // The root is inflated with parent for layout params, but the inflater never attaches it. The
    // addView below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_search_suggestion_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchSuggestionTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clear_history_btn;
      FrameLayout clearHistoryBtn = rootView.findViewById(id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.suggest_title;
      BoldTextView suggestTitle = rootView.findViewById(id);
      if (suggestTitle == null) {
        break missingId;
      }

      return new RecyclerViewItemSearchSuggestionTitleBinding((FrameLayout) rootView,
          clearHistoryBtn, searchText, suggestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if clear_history_btn is present but search_text is absent, id still holds
    // R.id.search_text, and its resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
