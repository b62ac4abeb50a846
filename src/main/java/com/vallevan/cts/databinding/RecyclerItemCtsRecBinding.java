/*
 * Binds the recommendation list item layout: a ConstraintLayout root holding a live badge, a cover
 * image and three text views. bind resolves five children by id in declaration order and throws on
 * the first one it cannot find, naming its resource. clHot is not looked up but is the root
 * itself, so the item's top view must be a ConstraintLayout. The inflate overloads inflate
 * recycler_item_cts_rec detached and then delegate to bind.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class RecyclerItemCtsRecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final BadgeView ctsBvLive;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  @NonNull
  public final TextView ctsTvTitle;

  @NonNull
  public final TextView ctsTvUp;

  @NonNull
  public final TextView ctsTvUpdate;

  private RecyclerItemCtsRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHot, @NonNull BadgeView ctsBvLive,
      @NonNull SimpleDraweeView ctsSvCover, @NonNull TextView ctsTvTitle,
      @NonNull TextView ctsTvUp, @NonNull TextView ctsTvUpdate) {
    this.rootView = rootView;
    this.clHot = clHot;
    this.ctsBvLive = ctsBvLive;
    this.ctsSvCover = ctsSvCover;
    this.ctsTvTitle = ctsTvTitle;
    this.ctsTvUp = ctsTvUp;
    this.ctsTvUpdate = ctsTvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCtsRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCtsRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the item receive the container's layout params while
    // staying detached, which is what a list container expects when it adds the row itself.
    View root = inflater.inflate(LayoutIds.recycler_item_cts_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCtsRecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First statement in the block and not a lookup, so an item whose root is not a
      // ConstraintLayout fails here with ClassCastException before any id is checked.
      ConstraintLayout clHot = (ConstraintLayout) rootView;

      // id is set before each lookup, so every break leaves it naming a real resource; the first
      // break possible is this one, for cts_bv_live.
      id = ViewIds.cts_bv_live;
      BadgeView ctsBvLive = (BadgeView) rootView.findViewById(id);
      if (ctsBvLive == null) {
        break missingId;
      }

      id = ViewIds.cts_sv_cover;
      SimpleDraweeView ctsSvCover = (SimpleDraweeView) rootView.findViewById(id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_title;
      TextView ctsTvTitle = (TextView) rootView.findViewById(id);
      if (ctsTvTitle == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_up;
      TextView ctsTvUp = (TextView) rootView.findViewById(id);
      if (ctsTvUp == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_update;
      TextView ctsTvUpdate = (TextView) rootView.findViewById(id);
      if (ctsTvUpdate == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clHot, so both fields refer to the
      // same view.
      return new RecyclerItemCtsRecBinding((ConstraintLayout) rootView, clHot, ctsBvLive, ctsSvCover,
          ctsTvTitle, ctsTvUp, ctsTvUpdate);
    }
    // For example, if the badge and cover are found but cts_tv_title is not, id holds
    // ViewIds.cts_tv_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
