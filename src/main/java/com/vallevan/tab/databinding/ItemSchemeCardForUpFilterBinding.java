/*
 * Gives typed access to the item_scheme_card_for_up_filter layout: a background ImageView, a
 * separate plain background view, a subtitle and a bold title, under a ConstraintLayout root. Both
 * inflate overloads pass the inflated root to bind. bind searches for the four children by id,
 * starting with iv_bg. It returns an instance only when every one exists and otherwise throws with
 * the first missing id.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemSchemeCardForUpFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, unlike viewBg, which is looked up as a plain View. They are two distinct
   * children with separate ids.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View viewBg;

  private ItemSchemeCardForUpFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvSubtitle, @NonNull BoldTextView tvTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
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
  public static ItemSchemeCardForUpFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeCardForUpFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so parent must be non-null when attachToParent is true.
    // Here the parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.item_scheme_card_for_up_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeCardForUpFilterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    missingId: {
      id = IdRes6.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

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

      // Built only once all four lookups succeed. The cast throws if the root is not a
      // ConstraintLayout.
      return new ItemSchemeCardForUpFilterBinding((ConstraintLayout) rootView, ivBg, tvSubtitle,
          tvTitle, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_bg is missing, id still holds iv_bg, none of the other three ids are
    // searched, and the message names iv_bg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
