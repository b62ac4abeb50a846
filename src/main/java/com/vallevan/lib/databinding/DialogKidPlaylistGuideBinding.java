/*
 * Binds a kid-playlist guide dialog layout rooted in a FrameLayout, with a ConstraintLayout, a
 * BiliImageView, two LinearLayouts and six TextViews: btn left and right, their Inner variants,
 * desc and title. Both inflate overloads create the layout unattached, optionally add it to parent
 * and call bind. bind resolves all ten children by id in a fixed order, stopping at the first
 * missing one. Only then does it cast the root and build the binding, whose fields are final and
 * set once.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class DialogKidPlaylistGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clKidPlaylistBg;

  @NonNull
  public final BiliImageView ivKidPlaylist;

  @NonNull
  public final LinearLayout llKidPlaylistBtnInner;

  @NonNull
  public final LinearLayout llKidPlaylistContainer;

  @NonNull
  public final TextView tvKidPlaylistBtnLeft;

  @NonNull
  public final TextView tvKidPlaylistBtnLeftInner;

  @NonNull
  public final TextView tvKidPlaylistBtnRight;

  @NonNull
  public final TextView tvKidPlaylistBtnRightInner;

  @NonNull
  public final TextView tvKidPlaylistDesc;

  @NonNull
  public final TextView tvKidPlaylistTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private DialogKidPlaylistGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clKidPlaylistBg, @NonNull BiliImageView ivKidPlaylist,
      @NonNull LinearLayout llKidPlaylistBtnInner, @NonNull LinearLayout llKidPlaylistContainer,
      @NonNull TextView tvKidPlaylistBtnLeft, @NonNull TextView tvKidPlaylistBtnLeftInner,
      @NonNull TextView tvKidPlaylistBtnRight, @NonNull TextView tvKidPlaylistBtnRightInner,
      @NonNull TextView tvKidPlaylistDesc, @NonNull TextView tvKidPlaylistTitle) {
    this.rootView = rootView;
    this.clKidPlaylistBg = clKidPlaylistBg;
    this.ivKidPlaylist = ivKidPlaylist;
    this.llKidPlaylistBtnInner = llKidPlaylistBtnInner;
    this.llKidPlaylistContainer = llKidPlaylistContainer;
    this.tvKidPlaylistBtnLeft = tvKidPlaylistBtnLeft;
    this.tvKidPlaylistBtnLeftInner = tvKidPlaylistBtnLeftInner;
    this.tvKidPlaylistBtnRight = tvKidPlaylistBtnRight;
    this.tvKidPlaylistBtnRightInner = tvKidPlaylistBtnRightInner;
    this.tvKidPlaylistDesc = tvKidPlaylistDesc;
    this.tvKidPlaylistTitle = tvKidPlaylistTitle;
  }

  /**
   * Returns the root typed as FrameLayout, narrower than ViewBinding's View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKidPlaylistGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root: no parent supplies layout params, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKidPlaylistGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.dialog_kid_playlist_guide, parent, false);
    // attachToParent needs a non-null parent or addView throws. Adding after inflation, instead of
    // letting inflate attach, keeps root as the layout's own root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKidPlaylistGuideBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ten lookups run in declaration order, and the labelled block lets any null result jump
    // straight to the error path below.
    missingId: {
      id = IdRes3.cl_kid_playlist_bg;
      ConstraintLayout clKidPlaylistBg = ViewBindings.findChildViewById(rootView, id);
      if (clKidPlaylistBg == null) {
        break missingId;
      }

      id = IdRes3.iv_kid_playlist;
      // findChildViewById is generic, so the result is cast to BiliImageView on assignment. A view
      // with this id of another class throws ClassCastException rather than taking the missing-id
      // path.
      BiliImageView ivKidPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivKidPlaylist == null) {
        break missingId;
      }

      id = IdRes3.ll_kid_playlist_btn_inner;
      LinearLayout llKidPlaylistBtnInner = ViewBindings.findChildViewById(rootView, id);
      if (llKidPlaylistBtnInner == null) {
        break missingId;
      }

      id = IdRes3.ll_kid_playlist_container;
      LinearLayout llKidPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (llKidPlaylistContainer == null) {
        break missingId;
      }

      id = IdRes3.tv_kid_playlist_btn_left;
      TextView tvKidPlaylistBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvKidPlaylistBtnLeft == null) {
        break missingId;
      }

      id = IdRes3.tv_kid_playlist_btn_left_inner;
      TextView tvKidPlaylistBtnLeftInner = ViewBindings.findChildViewById(rootView, id);
      if (tvKidPlaylistBtnLeftInner == null) {
        break missingId;
      }

      id = IdRes3.tv_kid_playlist_btn_right;
      TextView tvKidPlaylistBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvKidPlaylistBtnRight == null) {
        break missingId;
      }

      id = IdRes3.tv_kid_playlist_btn_right_inner;
      TextView tvKidPlaylistBtnRightInner = ViewBindings.findChildViewById(rootView, id);
      if (tvKidPlaylistBtnRightInner == null) {
        break missingId;
      }

      id = IdRes3.tv_kid_playlist_desc;
      TextView tvKidPlaylistDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKidPlaylistDesc == null) {
        break missingId;
      }

      id = IdRes3.tv_kid_playlist_title;
      TextView tvKidPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKidPlaylistTitle == null) {
        break missingId;
      }

      // All ten children were found. The root is cast rather than searched for, so a root that is
      // not a FrameLayout throws ClassCastException here.
      return new DialogKidPlaylistGuideBinding((FrameLayout) rootView, clKidPlaylistBg,
          ivKidPlaylist, llKidPlaylistBtnInner, llKidPlaylistContainer, tvKidPlaylistBtnLeft,
          tvKidPlaylistBtnLeftInner, tvKidPlaylistBtnRight, tvKidPlaylistBtnRightInner,
          tvKidPlaylistDesc, tvKidPlaylistTitle);
    }
    // Example: if tv_kid_playlist_desc is absent, the eight earlier lookups succeed and id holds
    // IdRes3.tv_kid_playlist_desc. tv_kid_playlist_title is never checked, and the message names
    // the desc view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
