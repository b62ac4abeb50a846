/*
 * Wraps the spotlight card: a ConstraintLayout holding a cover SimpleDraweeView and a title
 * TextView. inflate creates the card and passes its root to bind, which locates both children by
 * id and returns a binding only if both exist.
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

public final class TabItemOgvSubzoneSpotlightCardBinding implements ViewBinding {
  @NonNull
   private final ConstraintLayout rootView;

  @NonNull
   public final SimpleDraweeView ivCover;

  @NonNull
   public final TextView tvTitle;

   private TabItemOgvSubzoneSpotlightCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
   @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOgvSubzoneSpotlightCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no
    // parent-derived layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvSubzoneSpotlightCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_item_ogv_subzone_spotlight_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvSubzoneSpotlightCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // ivCover is tried before tvTitle; when both are absent, id is still ivCover at the break,
      // so only that child is named.
      id = ViewIds.ivCover;
      SimpleDraweeView ivCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is why the fields can carry
      // @NonNull. The root cast assumes the top element is a ConstraintLayout.
      return new TabItemOgvSubzoneSpotlightCardBinding((ConstraintLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
