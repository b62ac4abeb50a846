/*
 * Holds typed references to the children of a top bar whose root is a ConstraintLayout: the back,
 * search, title, subtitle, VIP mark and animation views. The inflate overloads inflate against an
 * optional parent, attach the view on request, then call bind; bind also works on an already
 * inflated view. bind checks each child id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. groupRoot is filled by casting the root, not by an id
 * lookup, so it is the same object that getRoot returns.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Once built, every field is non-null and never reassigned, because the private constructor is
 * reached only from bind.
 */
public final class VideoPlayerTopGroupForNewFocusStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backMain;

  @NonNull
  public final ImageView backMainIcon;

  @NonNull
  public final TextView backMainText;

  @NonNull
  public final ConstraintLayout clVideoTitleContainer;

  @NonNull
  public final FrameLayout flVipMark;

  /**
   * The same object as rootView; it is filled by a cast in bind, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout groupRoot;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final BiliImageView ivVipMark;

  /**
   * A ViewStub whose content this binding does not inflate. After ViewStub.inflate, the stub
   * leaves the hierarchy, and this field still points at the stub, not at the view it produced.
   */
  @NonNull
  public final ViewStub llAllVideoStub;

  @NonNull
  public final LinearLayout llTopButtonGroup;

  @NonNull
  public final LinearLayout llVideoSubtitleContainer;

  @NonNull
  public final LinearLayout llVideoSubtitleUpdateTimeContainer;

  @NonNull
  public final LinearLayout llVideoTopIconContainer;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Space spaceSubtitle;

  @NonNull
  public final SVGAImageView svgaBubble;

  @NonNull
  public final BoldTextView tvTextSearch;

  @NonNull
  public final BoldTextView videoTitle;

  /**
   * Private so that only bind can create instances; arguments map one-to-one onto the fields of
   * the same name.
   */
  private VideoPlayerTopGroupForNewFocusStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backMain, @NonNull ImageView backMainIcon,
      @NonNull TextView backMainText, @NonNull ConstraintLayout clVideoTitleContainer,
      @NonNull FrameLayout flVipMark, @NonNull ConstraintLayout groupRoot,
      @NonNull ImageView ivIconSearch, @NonNull BiliImageView ivVipMark,
      @NonNull ViewStub llAllVideoStub, @NonNull LinearLayout llTopButtonGroup,
      @NonNull LinearLayout llVideoSubtitleContainer,
      @NonNull LinearLayout llVideoSubtitleUpdateTimeContainer,
      @NonNull LinearLayout llVideoTopIconContainer, @NonNull LinearLayout searchLayout,
      @NonNull Space spaceSubtitle, @NonNull SVGAImageView svgaBubble,
      @NonNull BoldTextView tvTextSearch, @NonNull BoldTextView videoTitle) {
    this.rootView = rootView;
    this.backMain = backMain;
    this.backMainIcon = backMainIcon;
    this.backMainText = backMainText;
    this.clVideoTitleContainer = clVideoTitleContainer;
    this.flVipMark = flVipMark;
    this.groupRoot = groupRoot;
    this.ivIconSearch = ivIconSearch;
    this.ivVipMark = ivVipMark;
    this.llAllVideoStub = llAllVideoStub;
    this.llTopButtonGroup = llTopButtonGroup;
    this.llVideoSubtitleContainer = llVideoSubtitleContainer;
    this.llVideoSubtitleUpdateTimeContainer = llVideoSubtitleUpdateTimeContainer;
    this.llVideoTopIconContainer = llVideoTopIconContainer;
    this.searchLayout = searchLayout;
    this.spaceSubtitle = spaceSubtitle;
    this.svgaBubble = svgaBubble;
    this.tvTextSearch = tvTextSearch;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the root ConstraintLayout, the same object exposed publicly as groupRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerTopGroupForNewFocusStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerTopGroupForNewFocusStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(LayoutRes10.video_player_top_group_for_new_focus_style, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerTopGroupForNewFocusStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Breaking out of this labeled block skips construction and falls to the error path, with id
    // holding the lookup that failed.
    missingId: {
      // Checks run top to bottom; if both back_main and video_title were absent, only back_main
      // would be named.
      id = IdRes9.back_main;
      LinearLayout backMain = ViewBindings.findChildViewById(rootView, id);
      if (backMain == null) {
        break missingId;
      }

      id = IdRes9.back_main_icon;
      ImageView backMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (backMainIcon == null) {
        break missingId;
      }

      id = IdRes9.back_main_text;
      TextView backMainText = ViewBindings.findChildViewById(rootView, id);
      if (backMainText == null) {
        break missingId;
      }

      id = IdRes9.cl_video_title_container;
      ConstraintLayout clVideoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVideoTitleContainer == null) {
        break missingId;
      }

      id = IdRes9.fl_vip_mark;
      FrameLayout flVipMark = ViewBindings.findChildViewById(rootView, id);
      if (flVipMark == null) {
        break missingId;
      }

      // This line casts the root itself instead of looking it up, so there is no null check and id
      // keeps the previous value. A root of another type throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout groupRoot = (ConstraintLayout) rootView;

      id = IdRes9.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = IdRes9.iv_vip_mark;
      BiliImageView ivVipMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMark == null) {
        break missingId;
      }

      id = IdRes9.llAllVideoStub;
      // findChildViewById searches the descendants of rootView, so it finds the stub only while
      // the stub has not yet been inflated and replaced.
      ViewStub llAllVideoStub = ViewBindings.findChildViewById(rootView, id);
      if (llAllVideoStub == null) {
        break missingId;
      }

      id = IdRes9.ll_top_button_group;
      LinearLayout llTopButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTopButtonGroup == null) {
        break missingId;
      }

      id = IdRes9.ll_video_subtitle_container;
      LinearLayout llVideoSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSubtitleContainer == null) {
        break missingId;
      }

      id = IdRes9.ll_video_subtitle_update_time_container;
      LinearLayout llVideoSubtitleUpdateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSubtitleUpdateTimeContainer == null) {
        break missingId;
      }

      id = IdRes9.ll_video_top_icon_container;
      LinearLayout llVideoTopIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTopIconContainer == null) {
        break missingId;
      }

      id = IdRes9.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = IdRes9.space_subtitle;
      Space spaceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceSubtitle == null) {
        break missingId;
      }

      id = IdRes9.svgaBubble;
      SVGAImageView svgaBubble = ViewBindings.findChildViewById(rootView, id);
      if (svgaBubble == null) {
        break missingId;
      }

      id = IdRes9.tv_text_search;
      BoldTextView tvTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSearch == null) {
        break missingId;
      }

      id = IdRes9.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root is cast again here and reaches the constructor twice: once as rootView and again
      // through groupRoot.
      return new VideoPlayerTopGroupForNewFocusStyleBinding((ConstraintLayout) rootView, backMain,
          backMainIcon, backMainText, clVideoTitleContainer, flVipMark, groupRoot, ivIconSearch,
          ivVipMark, llAllVideoStub, llTopButtonGroup, llVideoSubtitleContainer,
          llVideoSubtitleUpdateTimeContainer, llVideoTopIconContainer, searchLayout, spaceSubtitle,
          svgaBubble, tvTextSearch, videoTitle);
    }
    // Reached only via a break; the numeric id is turned into its package:type/name resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never sees a binding with a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
