/*
 * Binds the children of the video_player_top_group_for_ogv layout to typed final fields, so
 * callers can reach each view without looking it up again. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by ID in a fixed order. It stops at the
 * first one that is absent and throws an exception naming that ID; otherwise it hands every view
 * to the private constructor. The root is a ConstraintLayout, and it is exposed both through
 * getRoot and as groupRoot.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

import com.galrator.tv.yst.widget.BoldTextView;

public final class VideoPlayerTopGroupForOgvBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and is what getRoot returns. The same object is also stored
   * in groupRoot.
   */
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
  public final ConstraintLayout groupRoot;

  @NonNull
  public final ImageView ivIconSearch;

  /**
   * This field holds the stub itself, not any view that the stub later inflates into.
   */
  @NonNull
  public final ViewStub llAllVideoStub;

  @NonNull
  public final LinearLayout llTopButtonGroup;

  @NonNull
  public final LinearLayout llVideoSubtitleContainer;

  @NonNull
  public final LinearLayout llVideoTopIconContainer;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Space spaceSubtitle;

  @NonNull
  public final BoldTextView tvTextSearch;

  @NonNull
  public final BoldTextView videoTitle;

  /**
   * The constructor is private, so instances come only from bind, and only after every child
   * lookup has succeeded.
   */
  private VideoPlayerTopGroupForOgvBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backMain, @NonNull ImageView backMainIcon,
      @NonNull TextView backMainText, @NonNull ConstraintLayout clVideoTitleContainer,
      @NonNull ConstraintLayout groupRoot, @NonNull ImageView ivIconSearch,
      @NonNull ViewStub llAllVideoStub, @NonNull LinearLayout llTopButtonGroup,
      @NonNull LinearLayout llVideoSubtitleContainer, @NonNull LinearLayout llVideoTopIconContainer,
      @NonNull LinearLayout searchLayout, @NonNull Space spaceSubtitle,
      @NonNull BoldTextView tvTextSearch, @NonNull BoldTextView videoTitle) {
    this.rootView = rootView;
    this.backMain = backMain;
    this.backMainIcon = backMainIcon;
    this.backMainText = backMainText;
    this.clVideoTitleContainer = clVideoTitleContainer;
    this.groupRoot = groupRoot;
    this.ivIconSearch = ivIconSearch;
    this.llAllVideoStub = llAllVideoStub;
    this.llTopButtonGroup = llTopButtonGroup;
    this.llVideoSubtitleContainer = llVideoSubtitleContainer;
    this.llVideoTopIconContainer = llVideoTopIconContainer;
    this.searchLayout = searchLayout;
    this.spaceSubtitle = spaceSubtitle;
    this.tvTextSearch = tvTextSearch;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerTopGroupForOgvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerTopGroupForOgvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with the root added to the parent by hand
    // afterwards, while parent still supplies the layout params. If attachToParent is true, parent
    // must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.video_player_top_group_for_ogv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerTopGroupForOgvBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the code after the labelled block can name whichever view was
    // missing.
    int id;
    // Any break leaves this block and reaches the exception below. The block is exited normally
    // only through its return statement.
    missingId: {
      id = R.id.back_main;
      // If an ID resolves to a view of a different type, the assignment throws ClassCastException
      // before the null check is reached.
      LinearLayout backMain = ViewBindings.findChildViewById(rootView, id);
      if (backMain == null) {
        break missingId;
      }

      id = R.id.back_main_icon;
      ImageView backMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (backMainIcon == null) {
        break missingId;
      }

      id = R.id.back_main_text;
      TextView backMainText = ViewBindings.findChildViewById(rootView, id);
      if (backMainText == null) {
        break missingId;
      }

      id = R.id.cl_video_title_container;
      ConstraintLayout clVideoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVideoTitleContainer == null) {
        break missingId;
      }

      // groupRoot needs no lookup because the root itself is cast. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view error.
      ConstraintLayout groupRoot = (ConstraintLayout) rootView;

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.llAllVideoStub;
      ViewStub llAllVideoStub = ViewBindings.findChildViewById(rootView, id);
      if (llAllVideoStub == null) {
        break missingId;
      }

      id = R.id.ll_top_button_group;
      LinearLayout llTopButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTopButtonGroup == null) {
        break missingId;
      }

      id = R.id.ll_video_subtitle_container;
      LinearLayout llVideoSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_top_icon_container;
      LinearLayout llVideoTopIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTopIconContainer == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.space_subtitle;
      Space spaceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_text_search;
      BoldTextView tvTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSearch == null) {
        break missingId;
      }

      id = R.id.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so getRoot and groupRoot return the same
      // object.
      return new VideoPlayerTopGroupForOgvBinding((ConstraintLayout) rootView, backMain,
          backMainIcon, backMainText, clVideoTitleContainer, groupRoot, ivIconSearch,
          llAllVideoStub, llTopButtonGroup, llVideoSubtitleContainer, llVideoTopIconContainer,
          searchLayout, spaceSubtitle, tvTextSearch, videoTitle);
    }
    // For example, if back_main_icon is absent, id still equals R.id.back_main_icon here, so the
    // message ends with the full resource name for that ID, in package:id/back_main_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
