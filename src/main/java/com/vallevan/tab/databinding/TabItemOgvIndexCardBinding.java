/*
 * Wraps the index card layout: a ConstraintLayout root holding two SimpleDraweeView images and a
 * title TextView. inflate creates the layout and hands it to bind, which resolves each child by id
 * before building the binding. As a result, every public field is non-null once an instance
 * exists.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class TabItemOgvIndexCardBinding implements ViewBinding {
  @NonNull
   private final ConstraintLayout rootView;

  @NonNull
   public final SimpleDraweeView indexCover;

  @NonNull
   public final SimpleDraweeView indexOverlay;

  @NonNull
   public final TextView tvIndexTitle;

   private TabItemOgvIndexCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView indexCover, @NonNull SimpleDraweeView indexOverlay,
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
  public static TabItemOgvIndexCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvIndexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater returns the inflated root rather
    // than the parent. addView then attaches it, and a null parent with attachToParent true fails
    // at that call.
    View root = inflater.inflate(LayoutIds.tab_item_ogv_index_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvIndexCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is set before each lookup so that a break still names the child that was not found. For
      // example, if index_overlay is absent, index_cover has already matched and id is
      // index_overlay at the throw.
      id = ViewIds.index_cover;
      SimpleDraweeView indexCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (indexCover == null) {
        break missingId;
      }

      id = ViewIds.index_overlay;
      SimpleDraweeView indexOverlay = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (indexOverlay == null) {
        break missingId;
      }

      id = ViewIds.tv_index_title;
      TextView tvIndexTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      return new TabItemOgvIndexCardBinding((ConstraintLayout) rootView, indexCover, indexOverlay,
          tvIndexTitle);
    }
    // Reached only through a break. The resource name turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
