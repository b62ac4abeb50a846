/*
 * Binds a one-child history entry layout. inflate builds the ConstraintLayout-rooted tree, and
 * bind finds its single history_text TextView, returning a binding or throwing a
 * NullPointerException that names the id when the text view is absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

public final class LayoutViewHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyText;

  private LayoutViewHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyText) {
    this.rootView = rootView;
    this.historyText = historyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment happens below and requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_view_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the labelled block ends in the throw only when history_text is not in the
      // tree.
      id = ViewIds.history_text;
      TextView historyText = rootView.findViewById(id);
      if (historyText == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that contains history_text but is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutViewHistoryItemBinding((ConstraintLayout) rootView, historyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
