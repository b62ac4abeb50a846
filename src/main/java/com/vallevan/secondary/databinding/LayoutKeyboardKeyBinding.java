/*
 * Wraps the keyboard-key layout, a DrawRelativeLayout root holding one TvTextView, so callers get
 * the text view without doing their own lookup. Both inflate overloads lead into bind, which finds
 * the text view under the root and either builds the binding or throws with the missing id's name.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.TvTextView;

public final class LayoutKeyboardKeyBinding implements ViewBinding {
  @NonNull
  private final DrawRelativeLayout rootView;

  /**
   * Only bind sets this field, and only after a non-null lookup, so it is never null on a built
   * binding.
   */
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
    // The parent only supplies layout params here and attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_keyboard_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardKeyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.text_view;
      TvTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a DrawRelativeLayout.
      return new LayoutKeyboardKeyBinding((DrawRelativeLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
