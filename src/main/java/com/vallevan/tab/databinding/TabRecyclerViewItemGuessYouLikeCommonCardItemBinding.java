/*
 * Binds the guess-you-like common card layout to a ConstraintLayout root and eight children: two
 * image views, two nested ConstraintLayouts, a LottieAnimationView and three TextViews. inflate
 * creates the tree from the layout resource and always hands the root to bind. bind looks up the
 * children one after another and constructs the binding only once all of them are found. A missing
 * child ends the search at once, and the exception carries that child's resource name, so later
 * children are never checked.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

public final class TabRecyclerViewItemGuessYouLikeCommonCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivGuessYouLikeCover;

  @NonNull
  public final BiliImageView bivTag;

  /**
   * clBottomContainer and clGuessYouLikeLayout are nested containers located by id. Neither is the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clGuessYouLikeLayout;

  /**
   * The animation view is found and held like the other children. This class sets no animation
   * state on it.
   */
  @NonNull
  public final LottieAnimationView tabLvPlay;

  @NonNull
  public final TextView tvGuessYouLikeSubtitle;

  @NonNull
  public final TextView tvGuessYouLikeThreeSubtitle;

  @NonNull
  public final TextView tvGuessYouLikeTitle;

  private TabRecyclerViewItemGuessYouLikeCommonCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivGuessYouLikeCover, @NonNull BiliImageView bivTag,
      @NonNull ConstraintLayout clBottomContainer,
      @NonNull ConstraintLayout clGuessYouLikeLayout, @NonNull LottieAnimationView tabLvPlay,
      @NonNull TextView tvGuessYouLikeSubtitle, @NonNull TextView tvGuessYouLikeThreeSubtitle,
      @NonNull TextView tvGuessYouLikeTitle) {
    this.rootView = rootView;
    this.bivGuessYouLikeCover = bivGuessYouLikeCover;
    this.bivTag = bivTag;
    this.clBottomContainer = clBottomContainer;
    this.clGuessYouLikeLayout = clGuessYouLikeLayout;
    this.tabLvPlay = tabLvPlay;
    this.tvGuessYouLikeSubtitle = tvGuessYouLikeSubtitle;
    this.tvGuessYouLikeThreeSubtitle = tvGuessYouLikeThreeSubtitle;
    this.tvGuessYouLikeTitle = tvGuessYouLikeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeCommonCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeCommonCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so bind sees the layout root. When
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_guess_you_like_common_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemGuessYouLikeCommonCardItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = IdRes6.biv_guess_you_like_cover;
      BiliImageView bivGuessYouLikeCover = ViewBindings.findChildViewById(rootView, id);
      if (bivGuessYouLikeCover == null) {
        break missingId;
      }

      // biv_tag is shared with other card bindings, but the search covers only descendants of this
      // rootView, so it finds the tag view inside this card.
      id = IdRes6.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      id = IdRes6.cl_bottom_container;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = IdRes6.cl_guess_you_like_layout;
      ConstraintLayout clGuessYouLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGuessYouLikeLayout == null) {
        break missingId;
      }

      // A break at this step, for instance, leaves IdRes6.tabLvPlay in id, and the earlier four
      // views were already found.
      id = IdRes6.tabLvPlay;
      LottieAnimationView tabLvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tabLvPlay == null) {
        break missingId;
      }

      id = IdRes6.tv_guess_you_like_subtitle;
      TextView tvGuessYouLikeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessYouLikeSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_guess_you_like_three_subtitle;
      TextView tvGuessYouLikeThreeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessYouLikeThreeSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_guess_you_like_title;
      TextView tvGuessYouLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessYouLikeTitle == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null. The cast requires the
      // layout root to be a ConstraintLayout.
      return new TabRecyclerViewItemGuessYouLikeCommonCardItemBinding((ConstraintLayout) rootView,
          bivGuessYouLikeCover, bivTag, clBottomContainer, clGuessYouLikeLayout, tabLvPlay,
          tvGuessYouLikeSubtitle, tvGuessYouLikeThreeSubtitle, tvGuessYouLikeTitle);
    }
    // Trace: when tv_guess_you_like_three_subtitle is absent, seven lookups run and the seventh
    // one breaks. The message names that id, and tv_guess_you_like_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
