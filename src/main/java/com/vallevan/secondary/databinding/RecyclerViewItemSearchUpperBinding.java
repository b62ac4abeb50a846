/*
 * Binds the uploader row used in search results: a ConstraintLayout root with an avatar, name,
 * trend text and verification icon. bind looks up these four children in order and either returns
 * a binding or throws, naming the first one absent. uiLlHotUp is the root itself, so it needs no
 * lookup. Unlike the top-uploader row, this row has no archive count or guideline.
 */
package com.vallevan.secondary.databinding;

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

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemSearchUpperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * getRoot and this field return one object, so state set through either applies to the whole
   * row.
   */
  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemSearchUpperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView img, @NonNull TextView name, @NonNull TextView trends,
      @NonNull ConstraintLayout uiLlHotUp, @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.trends = trends;
    this.uiLlHotUp = uiLlHotUp;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchUpperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchUpperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches the row and would throw if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchUpperBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is img, name, trends, up_verify, and the first null sets id and breaks. So
    // if both name and up_verify are absent, the message names only name.
    missingId: {
      CircleImageView img = ViewBindings.findChildViewById(rootView, ViewIds.img);
      if (img == null) {
        id = ViewIds.img;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, ViewIds.name);
      if (name == null) {
        id = ViewIds.name;
        break missingId;
      }

      TextView trends = ViewBindings.findChildViewById(rootView, ViewIds.trends);
      if (trends == null) {
        id = ViewIds.trends;
        break missingId;
      }

      // The root layout itself is the hot-up container.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      ImageView upVerify = ViewBindings.findChildViewById(rootView, ViewIds.up_verify);
      if (upVerify == null) {
        id = ViewIds.up_verify;
        break missingId;
      }

      return new RecyclerViewItemSearchUpperBinding((ConstraintLayout) rootView, img, name, trends,
          uiLlHotUp, upVerify);
    }
    // getResourceName resolves the numeric ID to its resource name. An ID unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
