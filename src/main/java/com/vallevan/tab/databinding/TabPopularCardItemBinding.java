/*
 * Holds typed references to six views of the tab_popular_card_item layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands its root to bind. bind looks up the six
 * children by id, one after another, and builds the holder only when all are found. Otherwise it
 * throws a NullPointerException naming the first id that was not found. Callers read the public
 * fields directly, and none of them changes after construction.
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

import app.core.ViewIds;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class TabPopularCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopularInfo;

  @NonNull
  public final BiliImageView ivPopularCover;

  @NonNull
  public final TextView tvPopularTime;

  @NonNull
  public final BoldTextView tvPopularTitle;

  @NonNull
  public final TextView tvPopularView;

  @NonNull
  public final View vPopularFocusBorder;

  private TabPopularCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopularInfo, @NonNull BiliImageView ivPopularCover,
      @NonNull TextView tvPopularTime, @NonNull BoldTextView tvPopularTitle,
      @NonNull TextView tvPopularView, @NonNull View vPopularFocusBorder) {
    this.rootView = rootView;
    this.clPopularInfo = clPopularInfo;
    this.ivPopularCover = ivPopularCover;
    this.tvPopularTime = tvPopularTime;
    this.tvPopularTitle = tvPopularTitle;
    this.tvPopularView = tvPopularView;
    this.vPopularFocusBorder = vPopularFocusBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. With attachToParent false, or through
    // the one-argument overload, the returned root stays detached and the caller adds it later.
    View root = inflater.inflate(LayoutIds.tab_popular_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularCardItemBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so that after a break the error path can name the view
    // that was missing.
    int id;
    missingId: {
      id = ViewIds.clPopularInfo;
      ConstraintLayout clPopularInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPopularInfo == null) {
        break missingId;
      }

      id = ViewIds.ivPopularCover;
      // findChildViewById takes its result type from the variable. A view with this id that is not
      // a BiliImageView therefore fails here with ClassCastException, not with the missing-view
      // message.
      BiliImageView ivPopularCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularCover == null) {
        break missingId;
      }

      id = ViewIds.tvPopularTime;
      TextView tvPopularTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTime == null) {
        break missingId;
      }

      id = ViewIds.tvPopularTitle;
      BoldTextView tvPopularTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularTitle == null) {
        break missingId;
      }

      id = ViewIds.tvPopularView;
      TextView tvPopularView = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularView == null) {
        break missingId;
      }

      id = ViewIds.vPopularFocusBorder;
      View vPopularFocusBorder = ViewBindings.findChildViewById(rootView, id);
      if (vPopularFocusBorder == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new TabPopularCardItemBinding((ConstraintLayout) rootView, clPopularInfo, ivPopularCover,
          tvPopularTime, tvPopularTitle, tvPopularView, vPopularFocusBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
