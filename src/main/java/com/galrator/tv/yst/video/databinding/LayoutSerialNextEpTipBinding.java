/*
 * Binds the next-episode tip layout: a ConstraintLayout root holding a hint text and a title text.
 * Both inflate overloads reach bind. bind requires both texts and throws, naming the first one
 * missing, so an existing instance always has both.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutSerialNextEpTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNextEpHint;

  @NonNull
  public final TextView tvNextEpTitle;

  /**
   * Private; only bind constructs instances, after both text views are found.
   */
  private LayoutSerialNextEpTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNextEpHint, @NonNull TextView tvNextEpTitle) {
    this.rootView = rootView;
    this.tvNextEpHint = tvNextEpHint;
    this.tvNextEpTitle = tvNextEpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSerialNextEpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the layout's root; a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static LayoutSerialNextEpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.layout_serial_next_ep_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout throws ClassCastException at the constructor call; a
   * missing text view throws NullPointerException.
   */
  @NonNull
  public static LayoutSerialNextEpTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup, so if the hint is found but the title is not, the message
      // names tv_next_ep_title.
      id = IdRes9.tv_next_ep_hint;
      TextView tvNextEpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNextEpHint == null) {
        break missingId;
      }

      id = IdRes9.tv_next_ep_title;
      TextView tvNextEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextEpTitle == null) {
        break missingId;
      }

      return new LayoutSerialNextEpTipBinding((ConstraintLayout) rootView, tvNextEpHint,
          tvNextEpTitle);
    }
    // Turns the numeric id into its resource name so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
