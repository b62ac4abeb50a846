/*
 * Inflates or wraps a header layout and keeps typed references to its three text views, so callers
 * read fields instead of repeating id lookups. Both inflate methods end in bind, the one place
 * where views are looked up and checked. An instance is created only after every required view has
 * been found. Its fields are final and set once in the private constructor.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ItemChildPlayListTopBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDeleteModeHint;

  @NonNull
  public final TextView tvManageBtn;

  @NonNull
  public final TextView tvPlayAll;

  private ItemChildPlayListTopBtnBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDeleteModeHint, @NonNull TextView tvManageBtn,
      @NonNull TextView tvPlayAll) {
    this.rootView = rootView;
    this.tvDeleteModeHint = tvDeleteModeHint;
    this.tvManageBtn = tvManageBtn;
    this.tvPlayAll = tvPlayAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildPlayListTopBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildPlayListTopBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent's layout params without
    // attaching. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.item_child_play_list_top_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildPlayListTopBtnBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If tv_manage_btn is absent, id still
    // holds ViewIds.tv_manage_btn and tv_play_all is never searched.
    missingId: {
      id = ViewIds.tv_delete_mode_hint;
      TextView tvDeleteModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteModeHint == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_btn;
      TextView tvManageBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvManageBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_play_all;
      TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemChildPlayListTopBtnBinding((FrameLayout) rootView, tvDeleteModeHint,
          tvManageBtn, tvPlayAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
