/*
 * Gives typed access to the item_child_play_list_entry_card layout: a ConstraintLayout root
 * holding an inner card ConstraintLayout, a cover image and three text views for button, subtitle
 * and title. Every instance comes from bind, either directly or after one of the inflate overloads
 * builds the tree. bind looks up the five children by id in order, stopping at the first missing
 * one. It then throws with that id's resource name; otherwise it returns an instance holding all
 * of them.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemChildPlayListEntryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child found by id, distinct from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clEntryCard;

  @NonNull
  public final SimpleDraweeView ivEntryCover;

  @NonNull
  public final TextView tvEntryBtn;

  @NonNull
  public final TextView tvEntrySubtitle;

  @NonNull
  public final TextView tvEntryTitle;

  private ItemChildPlayListEntryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEntryCard, @NonNull SimpleDraweeView ivEntryCover,
      @NonNull TextView tvEntryBtn, @NonNull TextView tvEntrySubtitle,
      @NonNull TextView tvEntryTitle) {
    this.rootView = rootView;
    this.clEntryCard = clEntryCard;
    this.ivEntryCover = ivEntryCover;
    this.tvEntryBtn = tvEntryBtn;
    this.tvEntrySubtitle = tvEntrySubtitle;
    this.tvEntryTitle = tvEntryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildPlayListEntryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildPlayListEntryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root ConstraintLayout for bind instead of parent.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_child_play_list_entry_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildPlayListEntryCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // The lookup order here sets which id is reported. If cl_entry_card and iv_entry_cover
      // resolve but tv_entry_btn is absent, id is left at tv_entry_btn, and the subtitle and title
      // are never searched.
      id = ViewIds.cl_entry_card;
      ConstraintLayout clEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (clEntryCard == null) {
        break missingId;
      }

      id = ViewIds.iv_entry_cover;
      // A view with this id that is not a SimpleDraweeView throws ClassCastException here instead
      // of reaching the missing-id path.
      SimpleDraweeView ivEntryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryCover == null) {
        break missingId;
      }

      id = ViewIds.tv_entry_btn;
      TextView tvEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_entry_subtitle;
      TextView tvEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrySubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_entry_title;
      TextView tvEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root itself is not a ConstraintLayout.
      return new ItemChildPlayListEntryCardBinding((ConstraintLayout) rootView, clEntryCard,
          ivEntryCover, tvEntryBtn, tvEntrySubtitle, tvEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
