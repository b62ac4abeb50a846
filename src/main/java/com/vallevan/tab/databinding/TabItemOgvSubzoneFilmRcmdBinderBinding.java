/*
 * Wraps a ConstraintLayout section holding an icon image, a title, a TvRecyclerView of cards and a
 * plain gradient View. Both inflate overloads end in bind, which fetches the four children in a
 * fixed order and stops at the first one absent. A built instance therefore has every field set.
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
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class TabItemOgvSubzoneFilmRcmdBinderBinding implements ViewBinding {
  @NonNull
   private final ConstraintLayout rootView;

  @NonNull
   public final BiliImageView ivFilmRcmdIcon;

  @NonNull
   public final TvRecyclerView rvCards;

  @NonNull
   public final TextView tvTitle;

  @NonNull
   public final View vGradient;

   private TabItemOgvSubzoneFilmRcmdBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivFilmRcmdIcon, @NonNull TvRecyclerView rvCards,
      @NonNull TextView tvTitle, @NonNull View vGradient) {
    this.rootView = rootView;
    this.ivFilmRcmdIcon = ivFilmRcmdIcon;
    this.rvCards = rvCards;
    this.tvTitle = tvTitle;
    this.vGradient = vGradient;
  }

  @Override
   @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOgvSubzoneFilmRcmdBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvSubzoneFilmRcmdBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the view. Attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_item_ogv_subzone_film_rcmd_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvSubzoneFilmRcmdBinderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookup order matters only for the error message: it follows ivFilmRcmdIcon, rvCards,
      // tvTitle, vGradient, and the first null stops the remaining searches.
      id = ViewIds.ivFilmRcmdIcon;
      BiliImageView ivFilmRcmdIcon = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilmRcmdIcon == null) {
        break missingId;
      }

      id = ViewIds.rvCards;
      TvRecyclerView rvCards = (TvRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vGradient;
      // vGradient is kept as a plain View with no cast, so a view of any type with this id is
      // accepted.
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      return new TabItemOgvSubzoneFilmRcmdBinderBinding((ConstraintLayout) rootView, ivFilmRcmdIcon,
          rvCards, tvTitle, vGradient);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
