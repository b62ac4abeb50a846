/*
 * Gives typed access to the subtitle, bold title and background views of the
 * item_scheme_card_for_favourite layout. It uses the same three fields and the same lookup order
 * as the plain scheme card binding in this package; only the inflated layout differs. The inflate
 * overloads hand the new root to bind. bind returns a binding only when every child exists and
 * otherwise throws with the first missing id.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemSchemeCardForFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardForFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSubtitle, @NonNull BoldTextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeCardForFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardForFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and the root is
    // added below when requested, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_scheme_card_for_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardForFavouriteBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    missingId: {
      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes6.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Built only once every lookup has returned non-null. The root must be a ConstraintLayout or
      // this cast throws.
      return new ItemSchemeCardForFavouriteBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle,
          viewBg);
    }
    // Example: if all views but view_bg are found, id ends as view_bg and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
