/*
 * Holds typed references to the children of an inflated detail panel whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and then call bind; a caller holding an already
 * inflated view can call bind directly. bind looks up all 23 child ids under the root and builds
 * the binding only if every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id. The fields are final, so a binding keeps the same views for its whole
 * lifetime.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * Instances exist only after bind has found every child, so no field of a constructed binding is
 * ever null.
 */
public final class VideoPlayerOgvDetailV2Binding implements ViewBinding {
  /**
   * The root the layout was inflated into, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout awardContainer;

  @NonNull
  public final ImageView awardIconLeft;

  @NonNull
  public final ImageView awardIconRight;

  @NonNull
  public final TextView awardText;

  @NonNull
  public final LinearLayout closeHint;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final BiliImageView coverIcon;

  @NonNull
  public final ScrollView descScroll;

  @NonNull
  public final View dividerAwardRank;

  @NonNull
  public final View dividerEpisode;

  @NonNull
  public final View dividerScore;

  /**
   * Both episode text views are required and bound side by side; the binding does not choose
   * between them, so which one is shown is up to the caller.
   */
  @NonNull
  public final TextView episodeTextInline;

  @NonNull
  public final TextView episodeTextNewline;

  @NonNull
  public final LinearLayout firstLineContainer;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final LinearLayout styleContainer;

  @NonNull
  public final TextView styleLabel;

  @NonNull
  public final LinearLayout styleSection;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoDetail;

  /**
   * Private so that the only way to build an instance is bind, after each argument has passed its
   * null check; each argument is stored into the field of the same name.
   */
  private VideoPlayerOgvDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout awardContainer, @NonNull ImageView awardIconLeft,
      @NonNull ImageView awardIconRight, @NonNull TextView awardText,
      @NonNull LinearLayout closeHint, @NonNull LinearLayout contentContainer,
      @NonNull BiliImageView coverIcon, @NonNull ScrollView descScroll,
      @NonNull View dividerAwardRank, @NonNull View dividerEpisode, @NonNull View dividerScore,
      @NonNull TextView episodeTextInline, @NonNull TextView episodeTextNewline,
      @NonNull LinearLayout firstLineContainer, @NonNull LinearLayout rankContainer,
      @NonNull ImageView rankIcon, @NonNull TextView rankText, @NonNull TextView scoreText,
      @NonNull LinearLayout styleContainer, @NonNull TextView styleLabel,
      @NonNull LinearLayout styleSection, @NonNull TextView title, @NonNull TextView videoDetail) {
    this.rootView = rootView;
    this.awardContainer = awardContainer;
    this.awardIconLeft = awardIconLeft;
    this.awardIconRight = awardIconRight;
    this.awardText = awardText;
    this.closeHint = closeHint;
    this.contentContainer = contentContainer;
    this.coverIcon = coverIcon;
    this.descScroll = descScroll;
    this.dividerAwardRank = dividerAwardRank;
    this.dividerEpisode = dividerEpisode;
    this.dividerScore = dividerScore;
    this.episodeTextInline = episodeTextInline;
    this.episodeTextNewline = episodeTextNewline;
    this.firstLineContainer = firstLineContainer;
    this.rankContainer = rankContainer;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.styleContainer = styleContainer;
    this.styleLabel = styleLabel;
    this.styleSection = styleSection;
    this.title = title;
    this.videoDetail = videoDetail;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any container until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static VideoPlayerOgvDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerOgvDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attachToRoot stays false,
    // and any attaching is done explicitly below.
    View root = inflater.inflate(LayoutRes10.video_player_ogv_detail_v2, parent, false);
    // A true attachToParent needs a non-null parent, even though the parameter is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup runs on the freshly inflated root, after any attaching has already happened.
    return bind(root);
  }

  @NonNull
  public static VideoPlayerOgvDetailV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break leaves this labeled block, skips the constructor call and lands on the error path
    // with id still set to the failed lookup. For example, if cover_icon is absent, id equals
    // IdRes9.cover_icon when the block exits.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the earliest in this
      // sequence is reported.
      id = IdRes9.award_container;
      LinearLayout awardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardContainer == null) {
        break missingId;
      }

      id = IdRes9.award_icon_left;
      ImageView awardIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (awardIconLeft == null) {
        break missingId;
      }

      id = IdRes9.award_icon_right;
      ImageView awardIconRight = ViewBindings.findChildViewById(rootView, id);
      if (awardIconRight == null) {
        break missingId;
      }

      id = IdRes9.award_text;
      TextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      id = IdRes9.close_hint;
      LinearLayout closeHint = ViewBindings.findChildViewById(rootView, id);
      if (closeHint == null) {
        break missingId;
      }

      id = IdRes9.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes9.cover_icon;
      // The generic lookup result is assigned without an explicit cast, so a view of another class
      // under this id fails here with ClassCastException rather than the missing-view error.
      BiliImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverIcon == null) {
        break missingId;
      }

      id = IdRes9.desc_scroll;
      ScrollView descScroll = ViewBindings.findChildViewById(rootView, id);
      if (descScroll == null) {
        break missingId;
      }

      id = IdRes9.divider_award_rank;
      View dividerAwardRank = ViewBindings.findChildViewById(rootView, id);
      if (dividerAwardRank == null) {
        break missingId;
      }

      id = IdRes9.divider_episode;
      View dividerEpisode = ViewBindings.findChildViewById(rootView, id);
      if (dividerEpisode == null) {
        break missingId;
      }

      id = IdRes9.divider_score;
      View dividerScore = ViewBindings.findChildViewById(rootView, id);
      if (dividerScore == null) {
        break missingId;
      }

      id = IdRes9.episode_text_inline;
      TextView episodeTextInline = ViewBindings.findChildViewById(rootView, id);
      if (episodeTextInline == null) {
        break missingId;
      }

      id = IdRes9.episode_text_newline;
      TextView episodeTextNewline = ViewBindings.findChildViewById(rootView, id);
      if (episodeTextNewline == null) {
        break missingId;
      }

      id = IdRes9.first_line_container;
      LinearLayout firstLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstLineContainer == null) {
        break missingId;
      }

      id = IdRes9.rank_container;
      LinearLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = IdRes9.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = IdRes9.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = IdRes9.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = IdRes9.style_container;
      LinearLayout styleContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleContainer == null) {
        break missingId;
      }

      id = IdRes9.style_label;
      TextView styleLabel = ViewBindings.findChildViewById(rootView, id);
      if (styleLabel == null) {
        break missingId;
      }

      id = IdRes9.style_section;
      LinearLayout styleSection = ViewBindings.findChildViewById(rootView, id);
      if (styleSection == null) {
        break missingId;
      }

      id = IdRes9.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes9.video_detail;
      TextView videoDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new VideoPlayerOgvDetailV2Binding((LinearLayout) rootView, awardContainer,
          awardIconLeft, awardIconRight, awardText, closeHint, contentContainer, coverIcon,
          descScroll, dividerAwardRank, dividerEpisode, dividerScore, episodeTextInline,
          episodeTextNewline, firstLineContainer, rankContainer, rankIcon, rankText, scoreText,
          styleContainer, styleLabel, styleSection, title, videoDetail);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, and it throws Resources.NotFoundException if the id is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
