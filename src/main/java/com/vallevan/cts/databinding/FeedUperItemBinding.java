/*
 * Binds a single row layout: a LinearLayout holding a CircleWithIconImageView and a TextView.
 * inflate creates the row detached, optionally adds it to a parent, and bind resolves both
 * children by id, throwing if either is missing.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.CircleWithIconImageView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take the parent's layout params; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.feedUperItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUperItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in the return, so control falls out of it only after a lookup found
    // nothing.
    missingId: {
      id = ViewIds.circleWithIconImageView;
      CircleWithIconImageView circleWithIconImageView = rootView.findViewById(id);
      if (circleWithIconImageView == null) {
        break missingId;
      }

      id = ViewIds.upname;
      TextView upname = rootView.findViewById(id);
      if (upname == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new FeedUperItemBinding((LinearLayout) rootView, circleWithIconImageView, upname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
