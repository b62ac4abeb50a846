/*
 * Binds the image view and name text of the feed_uper_item layout, whose root is a LinearLayout.
 * Callers get an instance from bind, either directly on an existing root or through inflate, and
 * then use the two views through final public fields.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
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
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated detached and then
   * added with addView, so the method always binds the layout root itself.
   */
  @NonNull
  public static FeedUperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_uper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // circleWithIconImageView is looked up first, so it is the one reported when both views are
    // absent. The view found must be a CircleWithIconImageView, or the assignment throws
    // ClassCastException.
    missingId: {
      id = R.id.circleWithIconImageView;
      CircleWithIconImageView circleWithIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleWithIconImageView == null) {
        break missingId;
      }

      id = R.id.upname;
      TextView upname = ViewBindings.findChildViewById(rootView, id);
      if (upname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FeedUperItemBinding((LinearLayout) rootView, circleWithIconImageView, upname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
