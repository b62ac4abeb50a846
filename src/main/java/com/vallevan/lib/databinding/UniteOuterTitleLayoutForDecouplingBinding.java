/*
 * Gives typed access to the views of a FrameLayout-rooted title layout that adds live and
 * paid-content pieces to the outer title set: a live alias icon, a top row container with its own
 * alias icon and ad group mark, a VIP prompt text, a title background view and a live pay guide
 * ViewStub alongside the score stub. The three-argument inflate creates the root detached,
 * attaches it only on request and then runs bind. bind resolves fourteen children one after
 * another and stops at the first missing id, so a single absent view makes the whole binding fail.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class UniteOuterTitleLayoutForDecouplingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  @NonNull
  public final FrameLayout commonFirstCover;

  @NonNull
  public final BiliImageView ivAdGroupIcon;

  @NonNull
  public final ImageView ivTopLiveAlias;

  @NonNull
  public final ImageView liveAlias;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final LinearLayout topLiveAliasAndMark;

  @NonNull
  public final BoldTextView tvAdGroupMark;

  @NonNull
  public final BoldTextView tvTopLiveAdGroupMark;

  @NonNull
  public final TextView tvVipPrompt;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  @NonNull
  public final ViewStub vsLivePayGuide;

  @NonNull
  public final ViewStub vsScore;

  private UniteOuterTitleLayoutForDecouplingBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgCover, @NonNull FrameLayout commonFirstCover,
      @NonNull BiliImageView ivAdGroupIcon, @NonNull ImageView ivTopLiveAlias,
      @NonNull ImageView liveAlias, @NonNull UniteCategoryLayout subtitle,
      @NonNull LinearLayout topLiveAliasAndMark, @NonNull BoldTextView tvAdGroupMark,
      @NonNull BoldTextView tvTopLiveAdGroupMark, @NonNull TextView tvVipPrompt,
      @NonNull View vTitleBg, @NonNull BoldTextView videoTitle, @NonNull LinearLayout videoTitleFl,
      @NonNull ViewStub vsLivePayGuide, @NonNull ViewStub vsScore) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.commonFirstCover = commonFirstCover;
    this.ivAdGroupIcon = ivAdGroupIcon;
    this.ivTopLiveAlias = ivTopLiveAlias;
    this.liveAlias = liveAlias;
    this.subtitle = subtitle;
    this.topLiveAliasAndMark = topLiveAliasAndMark;
    this.tvAdGroupMark = tvAdGroupMark;
    this.tvTopLiveAdGroupMark = tvTopLiveAdGroupMark;
    this.tvVipPrompt = tvVipPrompt;
    this.vTitleBg = vTitleBg;
    this.videoTitle = videoTitle;
    this.videoTitleFl = videoTitleFl;
    this.vsLivePayGuide = vsLivePayGuide;
    this.vsScore = vsScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniteOuterTitleLayoutForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached, and its layout attributes from
    // XML are not turned into layout params because no parent generates them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniteOuterTitleLayoutForDecouplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives this layout's own root;
    // attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(LayoutRes3.unite_outer_title_layout_for_decoupling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniteOuterTitleLayoutForDecouplingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes3.bg_cover;
      // findChildViewById returns the match cast to the declared type, so if the layout gives
      // bg_cover a view that is not a BiliImageView the assignment throws ClassCastException
      // instead of the missing-view exception; the same holds for every typed lookup below.
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is taken by cast; a root that is not
      // a FrameLayout fails here.
      FrameLayout commonFirstCover = (FrameLayout) rootView;

      id = IdRes3.iv_ad_group_icon;
      BiliImageView ivAdGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdGroupIcon == null) {
        break missingId;
      }

      id = IdRes3.iv_top_live_alias;
      ImageView ivTopLiveAlias = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLiveAlias == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so the reported id is the first missing one: if both
      // live_alias and tv_vip_prompt are absent, the message names only live_alias.
      id = IdRes3.live_alias;
      ImageView liveAlias = ViewBindings.findChildViewById(rootView, id);
      if (liveAlias == null) {
        break missingId;
      }

      id = IdRes3.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes3.top_live_alias_and_mark;
      LinearLayout topLiveAliasAndMark = ViewBindings.findChildViewById(rootView, id);
      if (topLiveAliasAndMark == null) {
        break missingId;
      }

      id = IdRes3.tv_ad_group_mark;
      BoldTextView tvAdGroupMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdGroupMark == null) {
        break missingId;
      }

      id = IdRes3.tv_top_live_ad_group_mark;
      BoldTextView tvTopLiveAdGroupMark = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLiveAdGroupMark == null) {
        break missingId;
      }

      id = IdRes3.tv_vip_prompt;
      TextView tvVipPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrompt == null) {
        break missingId;
      }

      id = IdRes3.v_title_bg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = IdRes3.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = IdRes3.video_title_fl;
      LinearLayout videoTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFl == null) {
        break missingId;
      }

      id = IdRes3.vs_live_pay_guide;
      ViewStub vsLivePayGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsLivePayGuide == null) {
        break missingId;
      }

      id = IdRes3.vs_score;
      ViewStub vsScore = ViewBindings.findChildViewById(rootView, id);
      if (vsScore == null) {
        break missingId;
      }

      return new UniteOuterTitleLayoutForDecouplingBinding((FrameLayout) rootView, bgCover,
          commonFirstCover, ivAdGroupIcon, ivTopLiveAlias, liveAlias, subtitle, topLiveAliasAndMark,
          tvAdGroupMark, tvTopLiveAdGroupMark, tvVipPrompt, vTitleBg, videoTitle, videoTitleFl,
          vsLivePayGuide, vsScore);
    }
    // getResourceName turns the recorded numeric id into its package:type/entry name, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
