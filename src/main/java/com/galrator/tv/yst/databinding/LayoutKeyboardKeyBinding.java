/*
 * Binds layout_keyboard_key, whose root is a DrawRelativeLayout containing a TvTextView with id
 * text_view. The inflate overloads create the view tree and hand its root to bind. bind finds the
 * text view and wraps both, or throws a NullPointerException naming text_view if it is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.TvTextView;

public final class LayoutKeyboardKeyBinding implements ViewBinding {
  @NonNull
  private final DrawRelativeLayout rootView;

  @NonNull
  public final TvTextView textView;

  private LayoutKeyboardKeyBinding(@NonNull DrawRelativeLayout rootView,
      @NonNull TvTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public DrawRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater does not add the root; a given parent only supplies
    // layout params, and the explicit addView below attaches when requested.
    View root = inflater.inflate(R.layout.layout_keyboard_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_view;
      // findViewById searches the root and its descendants, and its result is cast to TvTextView
      // on assignment, so a view of another type under this id fails with ClassCastException.
      TvTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a DrawRelativeLayout.
      return new LayoutKeyboardKeyBinding((DrawRelativeLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
