/*
 * Binds a play card layout whose ConstraintLayout root holds cover, title, subtitle and time
 * views, several background containers and six ViewStubs. The inflate overloads create the tree
 * and delegate to bind, which resolves sixteen children in declaration order. It constructs the
 * binding only when all of them are present, and otherwise throws with the resource name of the
 * first one not found. The public fields are final and assigned once in the private constructor,
 * so callers read them directly and never see a partly filled binding.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.facebook.drawee.view.SimpleDraweeView;

public final class PlayerImagePlayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other ViewStub fields point to the stubs themselves. ViewStub.inflate replaces a
   * stub in the hierarchy with its layout, so afterwards the field still refers to the detached
   * stub, and the inflated view comes from inflate's return value.
   */
  @NonNull
  public final ViewStub albumShadows;

  @NonNull
  public final LinearLayout cardBg;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final FrameLayout flCoverBg;

  @NonNull
  public final ViewStub ivAnimationMarkerStub;

  @NonNull
  public final ViewStub ivMarkerStub;

  @NonNull
  public final TextView second;

  @NonNull
  public final View secondBg;

  @NonNull
  public final View vExpGroup2FocusBg;

  @NonNull
  public final ViewStub videoBvStub;

  @NonNull
  public final TextView videoSubtitle;

  @NonNull
  public final SimpleDraweeView videoSvCover;

  @NonNull
  public final TextView videoTvTime;

  @NonNull
  public final TextView videoTvTitle;

  @NonNull
  public final ViewStub vsAlbumInfo;

  @NonNull
  public final ViewStub vsVideoLav;

  private PlayerImagePlayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub albumShadows, @NonNull LinearLayout cardBg,
      @NonNull LinearLayout cardContainer, @NonNull FrameLayout flCoverBg,
      @NonNull ViewStub ivAnimationMarkerStub, @NonNull ViewStub ivMarkerStub,
      @NonNull TextView second, @NonNull View secondBg, @NonNull View vExpGroup2FocusBg,
      @NonNull ViewStub videoBvStub, @NonNull TextView videoSubtitle,
      @NonNull SimpleDraweeView videoSvCover, @NonNull TextView videoTvTime,
      @NonNull TextView videoTvTitle, @NonNull ViewStub vsAlbumInfo, @NonNull ViewStub vsVideoLav) {
    this.rootView = rootView;
    this.albumShadows = albumShadows;
    this.cardBg = cardBg;
    this.cardContainer = cardContainer;
    this.flCoverBg = flCoverBg;
    this.ivAnimationMarkerStub = ivAnimationMarkerStub;
    this.ivMarkerStub = ivMarkerStub;
    this.second = second;
    this.secondBg = secondBg;
    this.vExpGroup2FocusBg = vExpGroup2FocusBg;
    this.videoBvStub = videoBvStub;
    this.videoSubtitle = videoSubtitle;
    this.videoSvCover = videoSvCover;
    this.videoTvTime = videoTvTime;
    this.videoTvTitle = videoTvTitle;
    this.vsAlbumInfo = vsAlbumInfo;
    this.vsVideoLav = vsVideoLav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerImagePlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params, so the root's layout_ attributes
    // from the XML are not applied until it is added to a container with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerImagePlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout params. When
    // attachToParent is true the root is added with addView, which needs a non-null parent despite
    // the @Nullable annotation.
    View root = inflater.inflate(LayoutRes10.player_image_play_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerImagePlayCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all sixteen checks. Each check assigns id first, so a
    // break carries the id of the failing lookup out of the block. For instance, if card_bg is
    // missing, album_shadows resolves, the second check breaks with id set to card_bg, and that
    // name is reported.
    missingId: {
      id = IdRes9.album_shadows;
      ViewStub albumShadows = ViewBindings.findChildViewById(rootView, id);
      if (albumShadows == null) {
        break missingId;
      }

      id = IdRes9.card_bg;
      LinearLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = IdRes9.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = IdRes9.fl_cover_bg;
      FrameLayout flCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (flCoverBg == null) {
        break missingId;
      }

      id = IdRes9.iv_animation_marker_stub;
      ViewStub ivAnimationMarkerStub = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationMarkerStub == null) {
        break missingId;
      }

      id = IdRes9.iv_marker_stub;
      ViewStub ivMarkerStub = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerStub == null) {
        break missingId;
      }

      id = IdRes9.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = IdRes9.second_bg;
      View secondBg = ViewBindings.findChildViewById(rootView, id);
      if (secondBg == null) {
        break missingId;
      }

      id = IdRes9.v_exp_group2_focus_bg;
      View vExpGroup2FocusBg = ViewBindings.findChildViewById(rootView, id);
      if (vExpGroup2FocusBg == null) {
        break missingId;
      }

      id = IdRes9.video_bv_stub;
      ViewStub videoBvStub = ViewBindings.findChildViewById(rootView, id);
      if (videoBvStub == null) {
        break missingId;
      }

      id = IdRes9.videoSubtitle;
      TextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitle == null) {
        break missingId;
      }

      id = IdRes9.video_sv_cover;
      SimpleDraweeView videoSvCover = ViewBindings.findChildViewById(rootView, id);
      if (videoSvCover == null) {
        break missingId;
      }

      id = IdRes9.video_tv_time;
      TextView videoTvTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTime == null) {
        break missingId;
      }

      id = IdRes9.video_tv_title;
      TextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      id = IdRes9.vs_album_info;
      ViewStub vsAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsAlbumInfo == null) {
        break missingId;
      }

      id = IdRes9.vs_video_lav;
      ViewStub vsVideoLav = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoLav == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast requires the inflated
      // root to be a ConstraintLayout and throws ClassCastException for any other root type.
      return new PlayerImagePlayCardBinding((ConstraintLayout) rootView, albumShadows, cardBg,
          cardContainer, flCoverBg, ivAnimationMarkerStub, ivMarkerStub, second, secondBg,
          vExpGroup2FocusBg, videoBvStub, videoSubtitle, videoSvCover, videoTvTime, videoTvTitle,
          vsAlbumInfo, vsVideoLav);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // failure surfaces as an unchecked NullPointerException, so callers need no catch block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
