/*
 * Binds the item_index_six layout, a ConstraintLayout root holding two SimpleDraweeView children,
 * into one holder. inflate loads the layout and passes its root to bind. bind looks up index_cover
 * first and index_overlay second, and throws naming whichever one it finds missing first.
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

public final class ItemIndexSixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView indexCover;

  @NonNull
  public final SimpleDraweeView indexOverlay;

  private ItemIndexSixBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemIndexSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root. parent
    // must still be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_index_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexSixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after an early break it names the view that was not
      // found.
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

      // Both children were found at this point, so only the root cast can still fail here.
      return new ItemIndexSixBinding((ConstraintLayout) rootView, indexCover, indexOverlay);
    }
    // If only the overlay is absent, id still holds ViewIds.index_overlay, so that is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
