/*
 * Gives typed, final access to the 26 named children of a FrameLayout-rooted layout, among them
 * three image cards with three badges, several text views, a TvRecyclerView and a MainPlayView.
 * The inflate overloads turn the layout resource into a view tree and pass it to bind, which is
 * the only path to the private constructor. bind checks each child in a fixed sequence and throws
 * a NullPointerException naming the first id it cannot find. A caller therefore either gets every
 * field filled or no object at all.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

public final class FragmentVipTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ctsVFrame;

  /**
   * The three cards, the three badges further down and the three headers are each bound by their
   * own id; nothing in this class ties card n to badge n beyond the matching suffix.
   */
  @NonNull
  public final ScalableImageView ivMovieCard1;

  @NonNull
  public final ScalableImageView ivMovieCard2;

  @NonNull
  public final ScalableImageView ivMovieCard3;

  @NonNull
  public final SimpleDraweeView ivTitleIcon;

  @NonNull
  public final BoldTextView ivTitleText;

  @NonNull
  public final LinearLayout llTitleCover;

  @NonNull
  public final FrameLayout loadingViewContent;

  /**
   * Looked up from the root like every other field, not from mainPlayViewContainer, so it is still
   * found if the layout nests it elsewhere in the tree.
   */
  @NonNull
  public final MainPlayView mainPlayView;

  @NonNull
  public final FrameLayout mainPlayViewContainer;

  @NonNull
  public final SimpleDraweeView movieCover;

  @NonNull
  public final TextView movieScore;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final FrameLayout topicVideoLayout;

  @NonNull
  public final BadgeView tvBadge1;

  @NonNull
  public final BadgeView tvBadge2;

  @NonNull
  public final BadgeView tvBadge3;

  @NonNull
  public final BoldTextView tvGroupTitle;

  @NonNull
  public final TextView tvMsgSubtitle;

  @NonNull
  public final TextView tvMsgSubtitle2;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final LinearLayout tvMsgTitleContainer;

  @NonNull
  public final FrameLayout vipHeader1;

  @NonNull
  public final FrameLayout vipHeader2;

  @NonNull
  public final FrameLayout vipHeader3;

  @NonNull
  public final FrameLayout vipHeaderFl;

  /**
   * The argument order here must match the call at the end of bind. Several neighbours share a
   * type, such as tvBadge1 to tvBadge3 or the TextView subtitles, so swapping two of them compiles
   * yet binds the wrong views.
   */
  private FragmentVipTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ctsVFrame,
      @NonNull ScalableImageView ivMovieCard1, @NonNull ScalableImageView ivMovieCard2,
      @NonNull ScalableImageView ivMovieCard3, @NonNull SimpleDraweeView ivTitleIcon,
      @NonNull BoldTextView ivTitleText, @NonNull LinearLayout llTitleCover,
      @NonNull FrameLayout loadingViewContent, @NonNull MainPlayView mainPlayView,
      @NonNull FrameLayout mainPlayViewContainer, @NonNull SimpleDraweeView movieCover,
      @NonNull TextView movieScore, @NonNull TvRecyclerView recyclerView,
      @NonNull FrameLayout topicVideoLayout, @NonNull BadgeView tvBadge1,
      @NonNull BadgeView tvBadge2, @NonNull BadgeView tvBadge3, @NonNull BoldTextView tvGroupTitle,
      @NonNull TextView tvMsgSubtitle, @NonNull TextView tvMsgSubtitle2,
      @NonNull TextView tvMsgTitle, @NonNull LinearLayout tvMsgTitleContainer,
      @NonNull FrameLayout vipHeader1, @NonNull FrameLayout vipHeader2,
      @NonNull FrameLayout vipHeader3, @NonNull FrameLayout vipHeaderFl) {
    this.rootView = rootView;
    this.ctsVFrame = ctsVFrame;
    this.ivMovieCard1 = ivMovieCard1;
    this.ivMovieCard2 = ivMovieCard2;
    this.ivMovieCard3 = ivMovieCard3;
    this.ivTitleIcon = ivTitleIcon;
    this.ivTitleText = ivTitleText;
    this.llTitleCover = llTitleCover;
    this.loadingViewContent = loadingViewContent;
    this.mainPlayView = mainPlayView;
    this.mainPlayViewContainer = mainPlayViewContainer;
    this.movieCover = movieCover;
    this.movieScore = movieScore;
    this.recyclerView = recyclerView;
    this.topicVideoLayout = topicVideoLayout;
    this.tvBadge1 = tvBadge1;
    this.tvBadge2 = tvBadge2;
    this.tvBadge3 = tvBadge3;
    this.tvGroupTitle = tvGroupTitle;
    this.tvMsgSubtitle = tvMsgSubtitle;
    this.tvMsgSubtitle2 = tvMsgSubtitle2;
    this.tvMsgTitle = tvMsgTitle;
    this.tvMsgTitleContainer = tvMsgTitleContainer;
    this.vipHeader1 = vipHeader1;
    this.vipHeader2 = vipHeader2;
    this.vipHeader3 = vipHeader3;
    this.vipHeaderFl = vipHeaderFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static FragmentVipTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent,
    // which bind needs to cast to FrameLayout. The parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(LayoutIds.fragment_vip_tab, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root the same object either way; parent must
      // be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the resource ids, and that order decides which id the
      // exception reports when several are missing. With tv_badge2 and vip_header1 both absent,
      // the checks stop at tv_badge2.
      id = ViewIds.cts_v_frame;
      // findViewById searches the root and all its descendants and returns the first match, so a
      // duplicated id binds whichever copy that search reaches first.
      FrameLayout ctsVFrame = rootView.findViewById(id);
      if (ctsVFrame == null) {
        break missingId;
      }

      id = ViewIds.iv_movie_card1;
      ScalableImageView ivMovieCard1 = rootView.findViewById(id);
      if (ivMovieCard1 == null) {
        break missingId;
      }

      id = ViewIds.iv_movie_card2;
      ScalableImageView ivMovieCard2 = rootView.findViewById(id);
      if (ivMovieCard2 == null) {
        break missingId;
      }

      id = ViewIds.iv_movie_card3;
      ScalableImageView ivMovieCard3 = rootView.findViewById(id);
      if (ivMovieCard3 == null) {
        break missingId;
      }

      id = ViewIds.iv_title_icon;
      SimpleDraweeView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_title_text;
      BoldTextView ivTitleText = rootView.findViewById(id);
      if (ivTitleText == null) {
        break missingId;
      }

      id = ViewIds.ll_title_cover;
      LinearLayout llTitleCover = rootView.findViewById(id);
      if (llTitleCover == null) {
        break missingId;
      }

      id = ViewIds.loading_view_content;
      FrameLayout loadingViewContent = rootView.findViewById(id);
      if (loadingViewContent == null) {
        break missingId;
      }

      id = ViewIds.main_play_view;
      // The result is cast to MainPlayView on assignment, so a different view class under
      // main_play_view throws ClassCastException here, before later ids are checked.
      MainPlayView mainPlayView = rootView.findViewById(id);
      if (mainPlayView == null) {
        break missingId;
      }

      id = ViewIds.main_play_view_container;
      FrameLayout mainPlayViewContainer = rootView.findViewById(id);
      if (mainPlayViewContainer == null) {
        break missingId;
      }

      id = ViewIds.movie_cover;
      SimpleDraweeView movieCover = rootView.findViewById(id);
      if (movieCover == null) {
        break missingId;
      }

      id = ViewIds.movie_score;
      TextView movieScore = rootView.findViewById(id);
      if (movieScore == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      TvRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.topic_video_layout;
      FrameLayout topicVideoLayout = rootView.findViewById(id);
      if (topicVideoLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_badge1;
      BadgeView tvBadge1 = rootView.findViewById(id);
      if (tvBadge1 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge2;
      BadgeView tvBadge2 = rootView.findViewById(id);
      if (tvBadge2 == null) {
        break missingId;
      }

      id = ViewIds.tv_badge3;
      BadgeView tvBadge3 = rootView.findViewById(id);
      if (tvBadge3 == null) {
        break missingId;
      }

      id = ViewIds.tv_group_title;
      BoldTextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_subtitle;
      TextView tvMsgSubtitle = rootView.findViewById(id);
      if (tvMsgSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_subtitle2;
      TextView tvMsgSubtitle2 = rootView.findViewById(id);
      if (tvMsgSubtitle2 == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_title;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_title_container;
      LinearLayout tvMsgTitleContainer = rootView.findViewById(id);
      if (tvMsgTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.vip_header1;
      FrameLayout vipHeader1 = rootView.findViewById(id);
      if (vipHeader1 == null) {
        break missingId;
      }

      id = ViewIds.vip_header2;
      FrameLayout vipHeader2 = rootView.findViewById(id);
      if (vipHeader2 == null) {
        break missingId;
      }

      id = ViewIds.vip_header3;
      FrameLayout vipHeader3 = rootView.findViewById(id);
      if (vipHeader3 == null) {
        break missingId;
      }

      id = ViewIds.vip_header_fl;
      FrameLayout vipHeaderFl = rootView.findViewById(id);
      if (vipHeaderFl == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root is cast to FrameLayout only now, so a
      // root of another type passes every check and then throws ClassCastException here.
      return new FragmentVipTabBinding((FrameLayout) rootView, ctsVFrame, ivMovieCard1, ivMovieCard2,
          ivMovieCard3, ivTitleIcon, ivTitleText, llTitleCover, loadingViewContent, mainPlayView,
          mainPlayViewContainer, movieCover, movieScore, recyclerView, topicVideoLayout, tvBadge1,
          tvBadge2, tvBadge3, tvGroupTitle, tvMsgSubtitle, tvMsgSubtitle2, tvMsgTitle,
          tvMsgTitleContainer, vipHeader1, vipHeader2, vipHeader3, vipHeaderFl);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. An id with no resource would throw Resources.NotFoundException from this call
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
