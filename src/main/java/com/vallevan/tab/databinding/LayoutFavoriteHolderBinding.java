/*
 * Wraps a ConstraintLayout-rooted favorite holder layout, exposing the root again as
 * containerFavorite together with a description text, a PersonalOverlapCover and a bold title.
 * inflate creates the tree and forwards it to bind. bind casts the root, resolves the three
 * children by id, and either returns a fully filled binding or throws for the first missing child.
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

import com.galrator.tv.yst.person.PersonalOverlapCover;
import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

public final class LayoutFavoriteHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout containerFavorite;

  @NonNull
  public final TextView favoriteDescription;

  @NonNull
  public final PersonalOverlapCover favoriteOverlap;

  @NonNull
  public final BoldTextView favoriteTitle;

  private LayoutFavoriteHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFavorite, @NonNull TextView favoriteDescription,
      @NonNull PersonalOverlapCover favoriteOverlap, @NonNull BoldTextView favoriteTitle) {
    this.rootView = rootView;
    this.containerFavorite = containerFavorite;
    this.favoriteDescription = favoriteDescription;
    this.favoriteOverlap = favoriteOverlap;
    this.favoriteTitle = favoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflate ignores the root's XML layout params, so the container the caller
    // later adds it to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_favorite_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other class fails here with ClassCastException before the id checks start.
      ConstraintLayout containerFavorite = (ConstraintLayout) rootView;

      id = ViewIds.favorite_description;
      TextView favoriteDescription = rootView.findViewById(id);
      if (favoriteDescription == null) {
        break missingId;
      }

      id = ViewIds.favorite_overlap;
      PersonalOverlapCover favoriteOverlap = rootView.findViewById(id);
      if (favoriteOverlap == null) {
        break missingId;
      }

      id = ViewIds.favorite_title;
      BoldTextView favoriteTitle = rootView.findViewById(id);
      if (favoriteTitle == null) {
        break missingId;
      }

      return new LayoutFavoriteHolderBinding((ConstraintLayout) rootView, containerFavorite,
          favoriteDescription, favoriteOverlap, favoriteTitle);
    }
    // If favorite_overlap is absent, the favorite_description check has already passed, id now
    // equals ViewIds.favorite_overlap, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
