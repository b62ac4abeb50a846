/*
 * Binds a comment-row layout whose root is a ConstraintLayout and exposes its one required text
 * view, tvOgvFlipText. Both inflate overloads pass the inflated root to bind, which looks up that
 * view and throws, naming the ID, if it is absent.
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

public final class ItemFlipOgvSlideCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOgvFlipText;

  private ItemFlipOgvSlideCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOgvFlipText) {
    this.rootView = rootView;
    this.tvOgvFlipText = tvOgvFlipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlipOgvSlideCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlipOgvSlideCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_flip_ogv_slide_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlipOgvSlideCommentLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup the failing ID is known directly, so no labelled block is needed.
    int id = ViewIds.tvOgvFlipText;
    TextView tvOgvFlipText = ViewBindings.findChildViewById(rootView, id);
    if (tvOgvFlipText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup, so a missing text view is reported first; a root of
    // another type then fails with ClassCastException.
    return new ItemFlipOgvSlideCommentLayoutBinding((ConstraintLayout) rootView, tvOgvFlipText);
  }
}
