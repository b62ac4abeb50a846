/*
 * Wraps the item_rank_more_card layout, whose FrameLayout root holds an ImageView icon, a TextView
 * subtitle and a BoldTextView title. inflate creates the views and forwards the root to bind. bind
 * checks the three ids in order and throws naming the first absent one, so a returned binding
 * never has a null view.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemRankMoreCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMoreIcon;

  @NonNull
  public final TextView tvMoreSubtitle;

  @NonNull
  public final BoldTextView tvMoreTitle;

  private ItemRankMoreCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMoreIcon,
      @NonNull TextView tvMoreSubtitle, @NonNull BoldTextView tvMoreTitle) {
    this.rootView = rootView;
    this.ivMoreIcon = ivMoreIcon;
    this.tvMoreSubtitle = tvMoreSubtitle;
    this.tvMoreTitle = tvMoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankMoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's own layout params
    // from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankMoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw, so that combination needs a
    // container.
    View root = inflater.inflate(LayoutRes10.item_rank_more_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankMoreCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.iv_more_icon;
      ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreIcon == null) {
        break missingId;
      }

      id = IdRes9.tv_more_subtitle;
      TextView tvMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSubtitle == null) {
        break missingId;
      }

      id = IdRes9.tv_more_title;
      BoldTextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The FrameLayout cast fails with
      // ClassCastException if bind is given a root of another type.
      return new ItemRankMoreCardBinding((FrameLayout) rootView, ivMoreIcon, tvMoreSubtitle,
          tvMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
