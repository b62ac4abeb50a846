/*
 * Binds a ConstraintLayout card with two stacked image views and a title. inflate only builds the
 * tree and then calls bind. bind finds each child by id in turn and returns a binding only when
 * all three are present. A missing view ends in a NullPointerException naming its resource id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemChildRegionOgvIndexCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * indexCover and indexOverlay share one type but have separate ids. Swapping those ids in the
   * layout would swap the two fields without any error.
   */
  @NonNull
  public final BiliImageView indexCover;

  @NonNull
  public final BiliImageView indexOverlay;

  @NonNull
  public final TextView tvIndexTitle;

  private ItemChildRegionOgvIndexCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView indexCover, @NonNull BiliImageView indexOverlay,
      @NonNull TextView tvIndexTitle) {
    this.rootView = rootView;
    this.indexCover = indexCover;
    this.indexOverlay = indexOverlay;
    this.tvIndexTitle = tvIndexTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRegionOgvIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRegionOgvIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; addView below does that only when
    // asked.
    View root = inflater.inflate(LayoutIds.item_child_region_ogv_index_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRegionOgvIndexCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run cover, overlay, then title. Because id is reassigned before each search, a
    // missing overlay leaves id at ViewIds.index_overlay for the message.
    missingId: {
      id = ViewIds.index_cover;
      BiliImageView indexCover = ViewBindings.findChildViewById(rootView, id);
      if (indexCover == null) {
        break missingId;
      }

      id = ViewIds.index_overlay;
      BiliImageView indexOverlay = ViewBindings.findChildViewById(rootView, id);
      if (indexOverlay == null) {
        break missingId;
      }

      id = ViewIds.tv_index_title;
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ItemChildRegionOgvIndexCardBinding((ConstraintLayout) rootView, indexCover,
          indexOverlay, tvIndexTitle);
    }
    // The resource name, not the raw int, goes into the message, so the failing view can be read
    // from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
