/*
 * Gives typed access to the subtitle, bold title and background views of the item_scheme_card
 * layout, rooted in a ConstraintLayout. Both inflate overloads finish in bind. bind looks up the
 * three children by id in a fixed order and returns an instance only when all are present.
 * Otherwise it throws, naming the first id it could not find.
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

public final class ItemSchemeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSubtitle,
      @NonNull BoldTextView tvTitle, @NonNull View viewBg) {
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
  public static ItemSchemeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root comes back detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below. A true
    // flag with a null parent therefore fails on addView.
    View root = inflater.inflate(LayoutIds.item_scheme_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardBinding bind(@NonNull View rootView) {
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

      // Reached only when all three lookups succeeded. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemSchemeCardBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle, viewBg);
    }
    // Example: with tv_subtitle present but tv_title absent, id holds tv_title, view_bg is never
    // searched, and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
