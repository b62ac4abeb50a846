/*
 * Binds a layout whose LinearLayout root holds a round portrait image and a title text, and gives
 * typed access to both. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id and builds an immutable holder. If a child is missing, bind
 * throws a NullPointerException that names the absent resource.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.Layouts;

import com.galrator.tv.yst.widget.CircleImageView;

public final class ItemExternalTitlePlayCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, exposed as its own field; bind fills it by casting the
   * root instead of looking it up.
   */
  @NonNull
  public final LinearLayout flItem;

  @NonNull
  public final CircleImageView ivExternalPortrait;

  @NonNull
  public final TextView tvExternalTitle;

  private ItemExternalTitlePlayCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flItem, @NonNull CircleImageView ivExternalPortrait,
      @NonNull TextView tvExternalTitle) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.ivExternalPortrait = ivExternalPortrait;
    this.tvExternalTitle = tvExternalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalTitlePlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalTitlePlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container, while the code below does the adding. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(Layouts.item_external_title_play_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalTitlePlayCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout flItem = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it holding the first child not found.
      // For example, if the portrait is found but the title is not, id holds the title's id.
      id = ViewIds.iv_external_portrait;
      CircleImageView ivExternalPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalPortrait == null) {
        break missingId;
      }

      id = ViewIds.tv_external_title;
      TextView tvExternalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalTitle == null) {
        break missingId;
      }

      return new ItemExternalTitlePlayCardBinding((LinearLayout) rootView, flItem,
          ivExternalPortrait, tvExternalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
