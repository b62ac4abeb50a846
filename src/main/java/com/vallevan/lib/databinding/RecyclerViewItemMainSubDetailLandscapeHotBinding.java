/*
 * Holds the views of a landscape list item whose root FrameLayout is also exposed as
 * flContentLandscape, plus an image, a title and a badge found inside it. inflate builds the tree
 * and passes it to bind, which resolves the children by id in order and fails fast on the first
 * one missing.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class RecyclerViewItemMainSubDetailLandscapeHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind assigns the one cast root to both.
   */
  @NonNull
  public final FrameLayout flContentLandscape;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemMainSubDetailLandscapeHotBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContentLandscape, @NonNull ScalableImageView img,
      @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.flContentLandscape = flContentLandscape;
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
  public static RecyclerViewItemMainSubDetailLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubDetailLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_detail_landscape_hot,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubDetailLandscapeHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-id message.
      FrameLayout flContentLandscape = (FrameLayout) rootView;

      id = ViewIds.img;
      // findViewById's result is cast to ScalableImageView on assignment, so a view of another
      // class under this id also throws ClassCastException.
      ScalableImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      return new RecyclerViewItemMainSubDetailLandscapeHotBinding((FrameLayout) rootView,
          flContentLandscape, img, title, tvBadge);
    }
    // id is the last one tried, so when title and tv_badge are both absent only title is reported,
    // since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
