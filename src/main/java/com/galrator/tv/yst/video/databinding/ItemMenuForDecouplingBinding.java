/*
 * Holds typed references to the views of the item_menu_for_decoupling layout. Callers either call
 * inflate, which builds the layout and passes its root to bind, or hand an existing root straight
 * to bind. bind looks up four required child views in a fixed order and throws on the first one
 * absent, so every field of a returned instance is non-null.
 */
package com.galrator.tv.yst.video.databinding;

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

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The private constructor leaves bind as the only source of instances, and that is what guarantees
 * all four view fields are set.
 */
public final class ItemMenuForDecouplingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SimpleDraweeView playBadge;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvSelectedMode;

  private ItemMenuForDecouplingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull SimpleDraweeView playBadge, @NonNull TextView textview,
      @NonNull TextView tvSelectedMode) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.playBadge = playBadge;
    this.textview = textview;
    this.tvSelectedMode = tvSelectedMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuForDecouplingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuForDecouplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached on the next lines.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutRes10.item_menu_for_decoupling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuForDecouplingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = IdRes9.play_badge;
      SimpleDraweeView playBadge = ViewBindings.findChildViewById(rootView, id);
      if (playBadge == null) {
        break missingId;
      }

      id = IdRes9.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = IdRes9.tv_selected_mode;
      TextView tvSelectedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMode == null) {
        break missingId;
      }

      return new ItemMenuForDecouplingBinding((ConstraintLayout) rootView, ivIcon, playBadge,
          textview, tvSelectedMode);
    }
    // id still holds the lookup that failed, so the message names that view. For example, a
    // missing play_badge gives "Missing required view with ID: <package>:id/play_badge", and the
    // textview and tv_selected_mode lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
