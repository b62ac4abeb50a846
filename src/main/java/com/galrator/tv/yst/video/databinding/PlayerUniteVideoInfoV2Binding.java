/*
 * Wraps one inflated layout in a holder with fourteen typed child views, so callers read fields
 * instead of looking up ids. Both inflate overloads end in bind. bind looks up every required
 * child in a fixed order and builds the holder only when all of them are found. The first absent
 * id stops the process with a NullPointerException that names it. The holder keeps no other state:
 * each reference is final and set once by the private constructor.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class PlayerUniteVideoInfoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivUpAvatar;

  @NonNull
  public final UniteCategoryLayout categoryLayout;

  @NonNull
  public final ConstraintLayout clTitle186;

  @NonNull
  public final TextView ipContent;

  @NonNull
  public final View ipDivider;

  @NonNull
  public final LinearLayout llUpInfo186;

  @NonNull
  public final TextView mcnContent;

  @NonNull
  public final TextView submissionTime;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle186;

  @NonNull
  public final ConstraintLayout ugcStub;

  @NonNull
  public final TextView upName;

  @NonNull
  public final TextView videoDetail;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private PlayerUniteVideoInfoV2Binding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivUpAvatar, @NonNull UniteCategoryLayout categoryLayout,
      @NonNull ConstraintLayout clTitle186, @NonNull TextView ipContent, @NonNull View ipDivider,
      @NonNull LinearLayout llUpInfo186, @NonNull TextView mcnContent,
      @NonNull TextView submissionTime, @NonNull TextView tvTipTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle186, @NonNull ConstraintLayout ugcStub, @NonNull TextView upName,
      @NonNull TextView videoDetail) {
    this.rootView = rootView;
    this.bivUpAvatar = bivUpAvatar;
    this.categoryLayout = categoryLayout;
    this.clTitle186 = clTitle186;
    this.ipContent = ipContent;
    this.ipDivider = ipDivider;
    this.llUpInfo186 = llUpInfo186;
    this.mcnContent = mcnContent;
    this.submissionTime = submissionTime;
    this.tvTipTitle = tvTipTitle;
    this.tvTitle = tvTitle;
    this.tvTitle186 = tvTitle186;
    this.ugcStub = ugcStub;
    this.upName = upName;
    this.videoDetail = videoDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static PlayerUniteVideoInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteVideoInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to addView below, so the root is added at most once. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(LayoutRes10.player_unite_video_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteVideoInfoV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if cl_title_186 is
      // absent, biv_up_avatar and category_layout have already been found, id still holds the
      // cl_title_186 value, and later ids such as video_detail are never checked.
      id = IdRes9.biv_up_avatar;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view with this id exists there. A view of a different class fails with ClassCastException
      // at this assignment.
      BiliImageView bivUpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bivUpAvatar == null) {
        break missingId;
      }

      id = IdRes9.category_layout;
      UniteCategoryLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = IdRes9.cl_title_186;
      ConstraintLayout clTitle186 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle186 == null) {
        break missingId;
      }

      id = IdRes9.ipContent;
      TextView ipContent = ViewBindings.findChildViewById(rootView, id);
      if (ipContent == null) {
        break missingId;
      }

      id = IdRes9.ipDivider;
      View ipDivider = ViewBindings.findChildViewById(rootView, id);
      if (ipDivider == null) {
        break missingId;
      }

      id = IdRes9.ll_up_info_186;
      LinearLayout llUpInfo186 = ViewBindings.findChildViewById(rootView, id);
      if (llUpInfo186 == null) {
        break missingId;
      }

      id = IdRes9.mcnContent;
      TextView mcnContent = ViewBindings.findChildViewById(rootView, id);
      if (mcnContent == null) {
        break missingId;
      }

      id = IdRes9.submission_time;
      TextView submissionTime = ViewBindings.findChildViewById(rootView, id);
      if (submissionTime == null) {
        break missingId;
      }

      id = IdRes9.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_title_186;
      TextView tvTitle186 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle186 == null) {
        break missingId;
      }

      id = IdRes9.ugc_stub;
      ConstraintLayout ugcStub = ViewBindings.findChildViewById(rootView, id);
      if (ugcStub == null) {
        break missingId;
      }

      id = IdRes9.upName;
      TextView upName = ViewBindings.findChildViewById(rootView, id);
      if (upName == null) {
        break missingId;
      }

      id = IdRes9.video_detail;
      TextView videoDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the view passed to bind
      // to be a LinearLayout.
      return new PlayerUniteVideoInfoV2Binding((LinearLayout) rootView, bivUpAvatar, categoryLayout,
          clTitle186, ipContent, ipDivider, llUpInfo186, mcnContent, submissionTime, tvTipTitle,
          tvTitle, tvTitle186, ugcStub, upName, videoDetail);
    }
    // Runs only after a break. getResourceName turns the numeric id kept in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
