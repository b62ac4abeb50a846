/*
 * Wraps the long-press tip layout, whose root is a ConstraintLayout, and keeps direct references
 * to its five child views so callers skip repeated lookups. Callers get an instance from inflate,
 * which builds the view tree and hands it to bind, or from bind alone on a tree inflated
 * elsewhere. bind either finds every required child or throws. All fields are final and set once
 * in the private constructor, so a binding never changes which views it points to.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class VideoLayoutPlayerLongPressTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView longPressTipAction;

  @NonNull
  public final ImageView longPressTipArrow;

  @NonNull
  public final ConstraintLayout longPressTipContent;

  @NonNull
  public final TextView longPressTipPrefix;

  @NonNull
  public final TextView longPressTipSuffix;

  private VideoLayoutPlayerLongPressTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView longPressTipAction, @NonNull ImageView longPressTipArrow,
      @NonNull ConstraintLayout longPressTipContent, @NonNull TextView longPressTipPrefix,
      @NonNull TextView longPressTipSuffix) {
    this.rootView = rootView;
    this.longPressTipAction = longPressTipAction;
    this.longPressTipArrow = longPressTipArrow;
    this.longPressTipContent = longPressTipContent;
    this.longPressTipPrefix = longPressTipPrefix;
    this.longPressTipSuffix = longPressTipSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutPlayerLongPressTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutPlayerLongPressTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view yet. attachToParent then decides whether the view is added,
    // and a true value requires a non-null parent.
    View root = inflater.inflate(LayoutIds.video_layout_player_long_press_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutPlayerLongPressTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so after a break id holds the identifier of the view
    // that was not found. Lookups run in a fixed order and stop at the first gap.
    missingId: {
      id = ViewIds.long_press_tip_action;
      TextView longPressTipAction = ViewBindings.findChildViewById(rootView, id);
      if (longPressTipAction == null) {
        break missingId;
      }

      id = ViewIds.long_press_tip_arrow;
      ImageView longPressTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (longPressTipArrow == null) {
        break missingId;
      }

      id = ViewIds.long_press_tip_content;
      ConstraintLayout longPressTipContent = ViewBindings.findChildViewById(rootView, id);
      if (longPressTipContent == null) {
        break missingId;
      }

      id = ViewIds.long_press_tip_prefix;
      TextView longPressTipPrefix = ViewBindings.findChildViewById(rootView, id);
      if (longPressTipPrefix == null) {
        break missingId;
      }

      id = ViewIds.long_press_tip_suffix;
      TextView longPressTipSuffix = ViewBindings.findChildViewById(rootView, id);
      if (longPressTipSuffix == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout. Any other type fails
      // here with a ClassCastException, and only after all five children were found.
      return new VideoLayoutPlayerLongPressTipBinding((ConstraintLayout) rootView,
          longPressTipAction, longPressTipArrow, longPressTipContent, longPressTipPrefix,
          longPressTipSuffix);
    }
    // Reached only through a break. The id is turned into its full resource name, in
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
