/*
 * Binds an inflated child play list layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required descendant by
 * id and either returns one object holding them all or throws naming the first id it could not
 * find. The play list recycler and the empty-page group, with its image, texts, button and star
 * list, sit under a FrameLayout root, which also serves as the history container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * Holds one final reference per view, all set once in the constructor and never reassigned.
 */
public final class FragmentChildPlayListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so a layout with another root
   * class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvRecyclerView childPlayListRv;

  @NonNull
  public final ConstraintLayout clChildEmptyPage;

  /**
   * Same object as rootView, not a separate child: bind assigns it from the root cast rather than
   * from an id lookup.
   */
  @NonNull
  public final FrameLayout flHistoryContainer;

  @NonNull
  public final BiliImageView ivChildPlaylistEmpty;

  @NonNull
  public final LinearLayout llPlaylistEmptyContent;

  @NonNull
  public final TvRecyclerView rvChildEmptyStars;

  @NonNull
  public final BoldTextView tvChildEmptyStarsTitle;

  @NonNull
  public final TextView tvChildPlaylistEmptyBtn;

  @NonNull
  public final TextView tvChildPlaylistEmptySubtitle;

  @NonNull
  public final TextView tvChildPlaylistEmptyTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private FragmentChildPlayListBinding(@NonNull FrameLayout rootView,
      @NonNull TvRecyclerView childPlayListRv, @NonNull ConstraintLayout clChildEmptyPage,
      @NonNull FrameLayout flHistoryContainer, @NonNull BiliImageView ivChildPlaylistEmpty,
      @NonNull LinearLayout llPlaylistEmptyContent, @NonNull TvRecyclerView rvChildEmptyStars,
      @NonNull BoldTextView tvChildEmptyStarsTitle, @NonNull TextView tvChildPlaylistEmptyBtn,
      @NonNull TextView tvChildPlaylistEmptySubtitle, @NonNull TextView tvChildPlaylistEmptyTitle) {
    this.rootView = rootView;
    this.childPlayListRv = childPlayListRv;
    this.clChildEmptyPage = clChildEmptyPage;
    this.flHistoryContainer = flHistoryContainer;
    this.ivChildPlaylistEmpty = ivChildPlaylistEmpty;
    this.llPlaylistEmptyContent = llPlaylistEmptyContent;
    this.rvChildEmptyStars = rvChildEmptyStars;
    this.tvChildEmptyStarsTitle = tvChildEmptyStarsTitle;
    this.tvChildPlaylistEmptyBtn = tvChildPlaylistEmptyBtn;
    this.tvChildPlaylistEmptySubtitle = tvChildPlaylistEmptySubtitle;
    this.tvChildPlaylistEmptyTitle = tvChildPlaylistEmptyTitle;
  }

  /**
   * Returns the FrameLayout the layout was inflated with, the same object held in
   * flHistoryContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own root rather than the parent;
    // the parent, when given, only supplies layout params. Passing true for attachToParent needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.fragment_child_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildPlayListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so check order decides which id is reported: with
    // both the recycler and the empty page missing, id still holds child_play_list_rv when the
    // break fires.
    missingId: {
      id = IdRes6.child_play_list_rv;
      // findChildViewById searches below rootView and returns a type inferred from the target
      // variable, so a view of the wrong class under this id throws ClassCastException instead of
      // returning null.
      TvRecyclerView childPlayListRv = ViewBindings.findChildViewById(rootView, id);
      if (childPlayListRv == null) {
        break missingId;
      }

      id = IdRes6.cl_child_empty_page;
      ConstraintLayout clChildEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (clChildEmptyPage == null) {
        break missingId;
      }

      // Comes from the root itself with no id to check, so this step can never trigger the break.
      FrameLayout flHistoryContainer = (FrameLayout) rootView;

      id = IdRes6.iv_child_playlist_empty;
      BiliImageView ivChildPlaylistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivChildPlaylistEmpty == null) {
        break missingId;
      }

      id = IdRes6.ll_playlist_empty_content;
      LinearLayout llPlaylistEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistEmptyContent == null) {
        break missingId;
      }

      id = IdRes6.rv_child_empty_stars;
      TvRecyclerView rvChildEmptyStars = ViewBindings.findChildViewById(rootView, id);
      if (rvChildEmptyStars == null) {
        break missingId;
      }

      id = IdRes6.tv_child_empty_stars_title;
      BoldTextView tvChildEmptyStarsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildEmptyStarsTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_child_playlist_empty_btn;
      TextView tvChildPlaylistEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPlaylistEmptyBtn == null) {
        break missingId;
      }

      id = IdRes6.tv_child_playlist_empty_subtitle;
      TextView tvChildPlaylistEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPlaylistEmptySubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_child_playlist_empty_title;
      TextView tvChildPlaylistEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPlaylistEmptyTitle == null) {
        break missingId;
      }

      // Reached only when all nine id lookups found a view.
      return new FragmentChildPlayListBinding((FrameLayout) rootView, childPlayListRv,
          clChildEmptyPage, flHistoryContainer, ivChildPlaylistEmpty, llPlaylistEmptyContent,
          rvChildEmptyStars, tvChildEmptyStarsTitle, tvChildPlaylistEmptyBtn,
          tvChildPlaylistEmptySubtitle, tvChildPlaylistEmptyTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
