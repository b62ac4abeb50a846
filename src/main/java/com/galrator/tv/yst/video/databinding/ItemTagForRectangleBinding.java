/*
 * Binds the item_tag_for_rectangle layout: a LinearLayout root with a SimpleDraweeView icon and a
 * TextView title. It uses the same ids, iv_tag_icon and tv_tag_title, as the circle tag binding,
 * but expects a different icon type. inflate creates the layout and delegates to bind, which
 * throws if either child is missing.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemTagForRectangleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTagIcon;

  @NonNull
  public final TextView tvTagTitle;

  private ItemTagForRectangleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivTagIcon, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagForRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagForRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.item_tag_for_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagForRectangleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.iv_tag_icon;
      // The view under iv_tag_icon must be a SimpleDraweeView here. If it is another type, this
      // assignment fails with ClassCastException rather than the missing-view exception.
      SimpleDraweeView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = IdRes9.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // Reached once both views are found. The root must be a LinearLayout for the cast to pass.
      return new ItemTagForRectangleBinding((LinearLayout) rootView, ivTagIcon, tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
