/*
 * Binds an entrance layout whose FrameLayout root doubles as the entrance button, plus an image, a
 * name TextView and a BoldTextView prompt. inflate builds the view detached, optionally adds it to
 * parent, then hands it to bind. bind casts the root first and then resolves the three children in
 * order, throwing with the first missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutTopGroupEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnEntrance;

  @NonNull
  public final BiliImageView ivEntranceIcon;

  @NonNull
  public final TextView tvEntranceName;

  @NonNull
  public final BoldTextView tvMarkPrompt;

  private LayoutTopGroupEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnEntrance, @NonNull BiliImageView ivEntranceIcon,
      @NonNull TextView tvEntranceName, @NonNull BoldTextView tvMarkPrompt) {
    this.rootView = rootView;
    this.btnEntrance = btnEntrance;
    this.ivEntranceIcon = ivEntranceIcon;
    this.tvEntranceName = tvEntranceName;
    this.tvMarkPrompt = tvMarkPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopGroupEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so root layout_ attributes are not turned into
    // LayoutParams until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopGroupEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only provides LayoutParams. Adding to
    // parent happens below, after inflation, only when attachToParent is set.
    View root = inflater.inflate(LayoutRes10.layout_top_group_entrance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopGroupEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // btnEntrance is the root itself, not a child. It needs no id lookup and can never be
      // reported missing, but a root that is not a FrameLayout throws ClassCastException here,
      // before any child is searched.
      FrameLayout btnEntrance = (FrameLayout) rootView;

      // Lookups run in field order and stop at the first failure. If both the icon and the name
      // are absent, id still holds ivEntranceIcon when the block is left, so only the icon is
      // named in the exception.
      id = IdRes9.ivEntranceIcon;
      BiliImageView ivEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceIcon == null) {
        break missingId;
      }

      id = IdRes9.tvEntranceName;
      TextView tvEntranceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntranceName == null) {
        break missingId;
      }

      id = IdRes9.tv_mark_prompt;
      BoldTextView tvMarkPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrompt == null) {
        break missingId;
      }

      // rootView and btnEntrance are the same object, passed once as the root and once as the
      // button field.
      return new LayoutTopGroupEntranceBinding((FrameLayout) rootView, btnEntrance, ivEntranceIcon,
          tvEntranceName, tvMarkPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
