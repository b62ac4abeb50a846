/*
 * Binds the up content item: a ConstraintLayout root holding a cover image, a title and a
 * FrameLayout container. Both inflate overloads end in bind. bind reuses the root as clUp and
 * checks the three children in a fixed order, throwing an NPE that names the first one absent.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerItemUpCtsBinding implements ViewBinding {
  /**
   * Refers to the same view as clUp; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUp;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  @NonNull
  public final TextView ctsTvTitle;

  @NonNull
  public final FrameLayout playerListItemImg;

  private RecyclerItemUpCtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUp, @NonNull SimpleDraweeView ctsSvCover,
      @NonNull TextView ctsTvTitle, @NonNull FrameLayout playerListItemImg) {
    this.rootView = rootView;
    this.clUp = clUp;
    this.ctsSvCover = ctsSvCover;
    this.ctsTvTitle = ctsTvTitle;
    this.playerListItemImg = playerListItemImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemUpCtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemUpCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.recycler_item_up_cts, parent, false);
    // The returned view stays the item root because attachToRoot was false; attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemUpCtsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clUp is the root itself, so it needs no lookup and cannot be missing; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clUp = (ConstraintLayout) rootView;

      id = IdRes2.cts_sv_cover;
      SimpleDraweeView ctsSvCover = ViewBindings.findChildViewById(rootView, id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = IdRes2.cts_tv_title;
      TextView ctsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctsTvTitle == null) {
        break missingId;
      }

      // Checked last, so a missing playerListItemImg is reported only when both the cover and the
      // title were found.
      id = IdRes2.playerListItemImg;
      FrameLayout playerListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (playerListItemImg == null) {
        break missingId;
      }

      // Both the root field and clUp receive this same cast view.
      return new RecyclerItemUpCtsBinding((ConstraintLayout) rootView, clUp, ctsSvCover, ctsTvTitle,
          playerListItemImg);
    }
    // id holds the first missing view's id, which getResourceName turns into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
