/*
 * Binds a ConstraintLayout root to two required SimpleDraweeView descendants, found by id in a
 * fixed order. inflate creates the tree from the layout resource and calls bind. bind returns the
 * binding or throws NullPointerException naming the first missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;

public final class YsttabItemIndexSixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView indexCover;

  @NonNull
  public final SimpleDraweeView indexOverlay;

  private YsttabItemIndexSixBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView indexCover, @NonNull SimpleDraweeView indexOverlay) {
    this.rootView = rootView;
    this.indexCover = indexCover;
    this.indexOverlay = indexOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabItemIndexSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabItemIndexSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A non-null parent only supplies layout params
    // here, and addView below does the attach.
    View root = inflater.inflate(LayoutIds.ysttab_item_index_six, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabItemIndexSixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The resource ids are index_cover and index_overlay, while the fields are indexCover and
      // indexOverlay. Renaming either id in the layout changes the ViewIds constant used here.
      id = ViewIds.index_cover;
      SimpleDraweeView indexCover = ViewBindings.findChildViewById(rootView, id);
      if (indexCover == null) {
        break missingId;
      }

      id = ViewIds.index_overlay;
      SimpleDraweeView indexOverlay = ViewBindings.findChildViewById(rootView, id);
      if (indexOverlay == null) {
        break missingId;
      }

      // Both views must be SimpleDraweeView and the root must be a ConstraintLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new YsttabItemIndexSixBinding((ConstraintLayout) rootView, indexCover, indexOverlay);
    }
    // If both views are missing, only index_cover is named, because the lookup stops at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
