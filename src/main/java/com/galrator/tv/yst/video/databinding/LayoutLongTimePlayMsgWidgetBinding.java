/*
 * Binds the views of a frame-rooted layout (a title, a confirm button and a confirm view) to typed
 * fields, so callers reach them without their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds each child by ID and fails at once with the
 * resource name of the missing one. Fields are final and set once in the private constructor, so
 * each instance matches one inflated tree.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.DrawTextView;

public final class LayoutLongTimePlayMsgWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout longTimePlayConfirmButton;

  @NonNull
  public final DrawTextView longTimePlayConfirmView;

  @NonNull
  public final TextView longTimePlayTitle;

  private LayoutLongTimePlayMsgWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout longTimePlayConfirmButton,
      @NonNull DrawTextView longTimePlayConfirmView, @NonNull TextView longTimePlayTitle) {
    this.rootView = rootView;
    this.longTimePlayConfirmButton = longTimePlayConfirmButton;
    this.longTimePlayConfirmView = longTimePlayConfirmView;
    this.longTimePlayTitle = longTimePlayTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutLongTimePlayMsgWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongTimePlayMsgWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from it, and
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_long_time_play_msg_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongTimePlayMsgWidgetBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Each break leaves this block and skips every later lookup, so only the first absent child is
    // reported; the return inside is reached only when all three are found.
    missingId: {
      id = ViewIds.long_time_play_confirm_button;
      LinearLayout longTimePlayConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (longTimePlayConfirmButton == null) {
        break missingId;
      }

      id = ViewIds.long_time_play_confirm_view;
      DrawTextView longTimePlayConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (longTimePlayConfirmView == null) {
        break missingId;
      }

      id = ViewIds.long_time_play_title;
      TextView longTimePlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (longTimePlayTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // FrameLayout.
      return new LayoutLongTimePlayMsgWidgetBinding((FrameLayout) rootView, longTimePlayConfirmButton,
          longTimePlayConfirmView, longTimePlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
