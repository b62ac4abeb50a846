/*
 * Holds the views of the video_layout_pause_ad_for_fullscreen layout: a ConstraintLayout root with
 * eight children, among them two BiliImageView covers, three BoldTextView labels, a FrameLayout
 * and two fields typed only as View. Callers get an instance from inflate, which inflates the
 * layout and forwards its root to bind, or from bind on an existing tree. bind resolves the eight
 * IDs in a fixed order and either builds the instance or throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class VideoLayoutPauseAdForFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this declared type, so a view with ID fl_positive that is not
   * a FrameLayout fails that assignment in bind with a ClassCastException.
   */
  @NonNull
  public final FrameLayout flPositive;

  @NonNull
  public final BiliImageView ivAdCover;

  @NonNull
  public final BiliImageView ivPositiveCover;

  @NonNull
  public final BoldTextView tvAdMark;

  @NonNull
  public final BoldTextView tvContinuePlay;

  @NonNull
  public final BoldTextView tvPauseadTip;

  /**
   * Held as plain View, so any kind of view carrying this ID satisfies bind; the same holds for
   * viewBgAdMark.
   */
  @NonNull
  public final View vPositiveMask;

  @NonNull
  public final View viewBgAdMark;

  /**
   * Private, so every instance passes through bind, which has already rejected any null view.
   */
  private VideoLayoutPauseAdForFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPositive, @NonNull BiliImageView ivAdCover,
      @NonNull BiliImageView ivPositiveCover, @NonNull BoldTextView tvAdMark,
      @NonNull BoldTextView tvContinuePlay, @NonNull BoldTextView tvPauseadTip,
      @NonNull View vPositiveMask, @NonNull View viewBgAdMark) {
    this.rootView = rootView;
    this.flPositive = flPositive;
    this.ivAdCover = ivAdCover;
    this.ivPositiveCover = ivPositiveCover;
    this.tvAdMark = tvAdMark;
    this.tvContinuePlay = tvContinuePlay;
    this.tvPauseadTip = tvPauseadTip;
    this.vPositiveMask = vPositiveMask;
    this.viewBgAdMark = viewBgAdMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutPauseAdForFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutPauseAdForFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching, when asked
    // for, happens separately just below.
    View root = inflater.inflate(LayoutRes10.video_layout_pause_ad_for_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutPauseAdForFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Breaking from this block skips the return, so the statements after it run only when a lookup
    // came back null.
    missingId: {
      // fl_positive is looked up first, so it is the ID reported when it is missing, whatever else
      // is also absent.
      id = IdRes9.fl_positive;
      FrameLayout flPositive = ViewBindings.findChildViewById(rootView, id);
      if (flPositive == null) {
        break missingId;
      }

      id = IdRes9.iv_ad_cover;
      BiliImageView ivAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdCover == null) {
        break missingId;
      }

      id = IdRes9.iv_positive_cover;
      BiliImageView ivPositiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPositiveCover == null) {
        break missingId;
      }

      id = IdRes9.tv_ad_mark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = IdRes9.tv_continue_play;
      BoldTextView tvContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuePlay == null) {
        break missingId;
      }

      id = IdRes9.tv_pausead_tip;
      BoldTextView tvPauseadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseadTip == null) {
        break missingId;
      }

      id = IdRes9.v_positive_mask;
      View vPositiveMask = ViewBindings.findChildViewById(rootView, id);
      if (vPositiveMask == null) {
        break missingId;
      }

      id = IdRes9.view_bg_ad_mark;
      View viewBgAdMark = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAdMark == null) {
        break missingId;
      }

      // Reached only when all eight IDs resolved; casting the root last means a root that is not a
      // ConstraintLayout throws a ClassCastException, not the missing-view error.
      return new VideoLayoutPauseAdForFullscreenBinding((ConstraintLayout) rootView, flPositive, ivAdCover, ivPositiveCover, tvAdMark, tvContinuePlay, tvPauseadTip, vPositiveMask, viewBgAdMark);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
