/*
 * Binds a filter-scope dialog layout, exposing its image, radio group and two text views as typed
 * fields. inflate hands off to bind. bind checks the four ids in order: a gap throws with the
 * missing resource name, and otherwise it returns a holder rooted at a FrameLayout.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class DialogFilterScopeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  /**
   * The RadioGroup is found like any other child; reading or changing its checked state is left to
   * callers.
   */
  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DialogFilterScopeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFilter,
      @NonNull RadioGroup rg, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.rg = rg;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding manually, keeps the parent's layout params
    // while letting the flag decide attachment.
    View root = inflater.inflate(Layouts.dialog_filter_scope, parent, false);
    if (attachToParent) {
      // parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterScopeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = Ids.iv_filter;
      // Assignment casts the match; an id present on a view of another class throws
      // ClassCastException instead of the missing-view error.
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = Ids.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = Ids.tv_subtitle;
      // Ids resolve only within rootView's descendants, so sharing the tv_subtitle id with other
      // layouts does not mix their views.
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = Ids.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root last means a root of the wrong class is only detected after all four
      // children were found.
      return new DialogFilterScopeBinding((FrameLayout) rootView, ivFilter, rg, tvSubtitle,
          tvTitle);
    }
    // Example: with iv_filter and rg found but tv_subtitle absent, id is Ids.tv_subtitle and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
