/*
 * Gives typed access to the subtitle, bold title and background views of the
 * item_scheme_card_for_follow_login layout, whose root is a ConstraintLayout. Its fields and
 * lookup order match the plain scheme card binding; only the layout resource differs. Both inflate
 * overloads lead to bind. bind either returns a fully populated binding or throws, naming the
 * first child id it could not find.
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

public final class ItemSchemeCardForFollowLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardForFollowLoginBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSchemeCardForFollowLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardForFollowLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_scheme_card_for_follow_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardForFollowLoginBinding bind(@NonNull View rootView) {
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

      // Only reached when tv_subtitle, tv_title and view_bg were all found. The cast throws if the
      // root is not a ConstraintLayout.
      return new ItemSchemeCardForFollowLoginBinding((ConstraintLayout) rootView, tvSubtitle,
          tvTitle, viewBg);
    }
    // Example: if tv_subtitle is the first absent view, id holds it, the other two are never
    // searched, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
