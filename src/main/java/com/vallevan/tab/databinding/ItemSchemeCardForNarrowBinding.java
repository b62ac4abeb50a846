/*
 * Gives typed access to the subtitle, bold title and background views of the
 * item_scheme_card_for_narrow layout. The fields and lookup order are the same as the plain scheme
 * card binding; only the inflated layout resource differs. Both inflate overloads end in bind.
 * bind checks the three ids in order and either returns a complete binding or throws, naming the
 * first missing one.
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

public final class ItemSchemeCardForNarrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardForNarrowBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSchemeCardForNarrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardForNarrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added to parent below instead, which needs
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.item_scheme_card_for_narrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardForNarrowBinding bind(@NonNull View rootView) {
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

      // Reached only when every lookup returned non-null. The root must be a ConstraintLayout or
      // the cast throws.
      return new ItemSchemeCardForNarrowBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle,
          viewBg);
    }
    // Example: with tv_subtitle and tv_title present but view_bg absent, id ends as view_bg and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
