/*
 * Binds an inflated layout with a FrameLayout root to four typed, non-null child views: an image
 * view, a ConstraintLayout container and two text views. inflate creates the tree from the layout
 * resource and hands the root to bind. bind either finds every child or throws, naming the first
 * one missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabItemMainOtherHistoryRecordNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivNormalRecordIcon;

  @NonNull
  public final ConstraintLayout clCardContainer;

  @NonNull
  public final TextView tvNormalSubtitle;

  @NonNull
  public final TextView tvNormalTitle;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private YsttabItemMainOtherHistoryRecordNormalBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivNormalRecordIcon, @NonNull ConstraintLayout clCardContainer,
      @NonNull TextView tvNormalSubtitle, @NonNull TextView tvNormalTitle) {
    this.rootView = rootView;
    this.bivNormalRecordIcon = bivNormalRecordIcon;
    this.clCardContainer = clCardContainer;
    this.tvNormalSubtitle = tvNormalSubtitle;
    this.tvNormalTitle = tvNormalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater, so a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.ysttab_item_main_other_history_record_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabItemMainOtherHistoryRecordNormalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // Lookups run in the order the fields are declared. If clCardContainer is missing, bind stops
    // there, and the two text views after it are never looked up.
    missingId: {
      id = IdRes6.bivNormalRecordIcon;
      BiliImageView bivNormalRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivNormalRecordIcon == null) {
        break missingId;
      }

      id = IdRes6.clCardContainer;
      ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardContainer == null) {
        break missingId;
      }

      id = IdRes6.tvNormalSubtitle;
      TextView tvNormalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even when all four
      // children were found.
      return new YsttabItemMainOtherHistoryRecordNormalBinding((FrameLayout) rootView,
          bivNormalRecordIcon, clCardContainer, tvNormalSubtitle, tvNormalTitle);
    }
    // id was set just before the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
