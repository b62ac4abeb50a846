/*
 * Wraps an inflated item layout whose root is a LinearLayout and exposes a circular icon image and
 * a name text view; inflate builds the view and optionally attaches it, then bind resolves both
 * children by id or throws.
 */
package com.vallevan.secondary.databinding;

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

import com.galrator.tv.yst.widget.CircleWithIconImageView;

public final class FeedUperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWithIconImageView circleWithIconImageView;

  @NonNull
  public final TextView upname;

  private FeedUperItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWithIconImageView circleWithIconImageView, @NonNull TextView upname) {
    this.rootView = rootView;
    this.circleWithIconImageView = circleWithIconImageView;
    this.upname = upname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the view is
    // added separately below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.feed_uper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.circleWithIconImageView;
      CircleWithIconImageView circleWithIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleWithIconImageView == null) {
        break missingId;
      }

      id = ViewIds.upname;
      TextView upname = ViewBindings.findChildViewById(rootView, id);
      if (upname == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException here rather than with a missing-id error.
      return new FeedUperItemBinding((LinearLayout) rootView, circleWithIconImageView, upname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
