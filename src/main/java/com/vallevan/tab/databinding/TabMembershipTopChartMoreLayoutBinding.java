/*
 * Binds the tab_membership_top_chart_more_layout layout, a ConstraintLayout holding a full cover
 * image, a title icon, a subtitle and a title. inflate builds the view tree and hands its root to
 * bind. bind resolves the four children by id in a fixed order. It returns an instance with all
 * fields set, or throws a NullPointerException naming the first id it could not find. The object
 * only stores these references and exposes the root through getRoot.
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

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabMembershipTopChartMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivFullCover;

  @NonNull
  public final BiliImageView bivTitleIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private TabMembershipTopChartMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivFullCover, @NonNull BiliImageView bivTitleIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bivFullCover = bivFullCover;
    this.bivTitleIcon = bivTitleIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMembershipTopChartMoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run in the order written. If both image views are present but tv_subtitle is
    // absent, bind stops at the third lookup, and the message names tv_subtitle even when tv_title
    // is also gone.
    missingId: {
      id = ViewIds.biv_full_cover;
      BiliImageView bivFullCover = ViewBindings.findChildViewById(rootView, id);
      if (bivFullCover == null) {
        break missingId;
      }

      id = ViewIds.biv_title_icon;
      BiliImageView bivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivTitleIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TabMembershipTopChartMoreLayoutBinding((ConstraintLayout) rootView, bivFullCover,
          bivTitleIcon, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMembershipTopChartMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMembershipTopChartMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attach is
    // false because inflating with attach set would return the parent rather than the new root,
    // and bind needs the root itself.
    View root = inflater.inflate(LayoutIds.tab_membership_top_chart_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
