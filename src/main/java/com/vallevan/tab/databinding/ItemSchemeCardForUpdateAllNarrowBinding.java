/*
 * Binds the narrow scheme card layout to typed view references. inflate builds the view tree from
 * its layout resource and hands the root to bind. bind looks up each required child by id, then
 * either returns an instance holding all of them or throws an exception naming the first id it
 * could not find. The root must be a ConstraintLayout, and clRoot is that same root object rather
 * than a child. Callers fill in the icon, title, subtitle and background through the public
 * fields.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemSchemeCardForUpdateAllNarrowBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot so the binding works wherever a ViewBinding is
   * expected.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardForUpdateAllNarrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle,
      @NonNull BoldTextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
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
  public static ItemSchemeCardForUpdateAllNarrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the XML root's layout attributes
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardForUpdateAllNarrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and the view is attached by hand below, so root is the inflated
    // layout and never the parent; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(LayoutIds.item_scheme_card_for_update_all_narrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardForUpdateAllNarrowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = ViewIds.iv_icon;
      // findChildViewById searches the descendants of rootView. The lookups do not depend on each
      // other; their order only decides which missing id is reported.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ItemSchemeCardForUpdateAllNarrowBinding((ConstraintLayout) rootView, clRoot,
          ivIcon, tvSubtitle, tvTitle, viewBg);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if both
    // tv_title and view_bg are absent, the message names tv_title, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
