/*
 * Holds typed references to a tail item layout: a FrameLayout root with five children, namely two
 * containers, an image and two text views. The inflate overloads inflate
 * LayoutIds.ysttab_choiceness_item_tail_more and pass the root to bind. bind checks each IdRes6 ID
 * in turn and throws on the first one that is absent. The private constructor runs only after
 * every lookup succeeds, so no field of a returned binding is null.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class YsttabChoicenessItemTailMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clViewMoreInnerFocusState;

  @NonNull
  public final FrameLayout flViewMoreFocusState;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private YsttabChoicenessItemTailMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clViewMoreInnerFocusState,
      @NonNull FrameLayout flViewMoreFocusState, @NonNull SimpleDraweeView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clViewMoreInnerFocusState = clViewMoreInnerFocusState;
    this.flViewMoreFocusState = flViewMoreFocusState;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoicenessItemTailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoicenessItemTailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the inflated root is then added
    // with parent.addView.
    View root = inflater.inflate(LayoutIds.ysttab_choiceness_item_tail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoicenessItemTailMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    // id is updated before each search, so after a break it names the child that failed, and the
    // message below reports that one.
    missingId: {
      id = IdRes6.clViewMoreInnerFocusState;
      ConstraintLayout clViewMoreInnerFocusState = ViewBindings.findChildViewById(rootView, id);
      if (clViewMoreInnerFocusState == null) {
        break missingId;
      }

      id = IdRes6.flViewMoreFocusState;
      FrameLayout flViewMoreFocusState = ViewBindings.findChildViewById(rootView, id);
      if (flViewMoreFocusState == null) {
        break missingId;
      }

      // The IdRes6 IDs iv_icon, tv_subtitle and tv_title are snake_case names that differ from the
      // camelCase fields they fill.
      id = IdRes6.iv_icon;
      SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = IdRes6.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all five children are found; a root of another
      // type throws ClassCastException here.
      return new YsttabChoicenessItemTailMoreBinding((FrameLayout) rootView,
          clViewMoreInnerFocusState, flViewMoreFocusState, ivIcon, tvSubtitle, tvTitle);
    }
    // getResourceName yields a package:type/entry string; an ID missing from the resources throws
    // Resources.NotFoundException rather than the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
