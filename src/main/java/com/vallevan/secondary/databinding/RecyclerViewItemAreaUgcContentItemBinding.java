/*
 * Gives typed access to the image, title and badge views of a UGC area content item laid out under
 * a FrameLayout. Both inflate overloads end in bind, which finds the three children in a fixed
 * order and throws on the first one the layout lacks. A returned binding therefore always has all
 * fields set.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemAreaUgcContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemAreaUgcContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView img, @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.img = img;
    this.title = title;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAreaUgcContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAreaUgcContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand below, so it
    // happens only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_area_ugc_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAreaUgcContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips construction and falls through to the error path,
    // with id still set to the failed lookup.
    missingId: {
      id = ViewIds.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new RecyclerViewItemAreaUgcContentItemBinding((FrameLayout) rootView, img, title,
          tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
