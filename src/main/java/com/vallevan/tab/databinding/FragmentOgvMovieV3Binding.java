/*
 * Binds the views of the layout LayoutIds.fragment_ogv_movie_v3 to typed, non-null fields, so
 * callers reach them without doing their own ID lookups. The inflate methods build the view tree
 * and pass its root to bind. bind looks up thirty child views by ID in a fixed order and
 * constructs the binding only when every lookup succeeds. The first ID that finds nothing ends the
 * lookups and throws a NullPointerException naming that resource, so a binding object never holds
 * a null view. The root must be a FrameLayout, and getRoot returns it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.galrator.tv.yst.ui.main.content.ogv.OGVCommentFlipper;
import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.PuzzleView;
import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * Instances cannot change: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentOgvMovieV3Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomPlayerBg;

  @NonNull
  public final ImageView clFourk;

  /**
   * Held as a plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View dividerPgcType;

  @NonNull
  public final FlexboxLayout flTags;

  @NonNull
  public final OGVCommentFlipper flipperAdapterView;

  @NonNull
  public final ImageView iconArrowLeft;

  @NonNull
  public final ImageView iconRectangle;

  @NonNull
  public final ImageView leftPlayerBg;

  @NonNull
  public final FrameLayout mContentFl;

  @NonNull
  public final FrameLayout mContentPlayView;

  @NonNull
  public final LinearLayout mGoAndSeeMoreButton;

  @NonNull
  public final TextView mIndexPageName;

  @NonNull
  public final LinearLayout mIndexPageTIpsLl;

  @NonNull
  public final FrameLayout mMainPlayerContainerFl;

  @NonNull
  public final LinearLayout mNoDataLayout;

  @NonNull
  public final LinearLayout mPlayALlButton;

  @NonNull
  public final TextView mPlayAllTv;

  /**
   * Declared as a ConstraintLayout, so the view found under this ID in bind must be a
   * ConstraintLayout or a subclass of it, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout mPlayInfoContainerLl;

  @NonNull
  public final TvRecyclerView mPlayListRv;

  @NonNull
  public final MainPlayView mPlayView;

  @NonNull
  public final BaseRecyclerView mRecommendTabRv;

  @NonNull
  public final PuzzleView ogvv3Puzzle;

  @NonNull
  public final ImageView topPlayerBg;

  @NonNull
  public final TextView tvDesc;

  /**
   * Held as a BaseRecyclerView rather than a TextView like tvDesc, so TextView setters are not
   * available on it.
   */
  @NonNull
  public final BaseRecyclerView tvDescV2;

  @NonNull
  public final TextView tvGoAndHaveALook;

  @NonNull
  public final TextView tvNoDataText;

  @NonNull
  public final TextView tvPgcType;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final BiliImageView videoCover;

  /**
   * Private, so that only bind creates instances, and only after it has checked every view; the
   * arguments arrive in field order and are stored unchanged.
   */
  private FragmentOgvMovieV3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomPlayerBg, @NonNull ImageView clFourk, @NonNull View dividerPgcType,
      @NonNull FlexboxLayout flTags, @NonNull OGVCommentFlipper flipperAdapterView,
      @NonNull ImageView iconArrowLeft, @NonNull ImageView iconRectangle,
      @NonNull ImageView leftPlayerBg, @NonNull FrameLayout mContentFl,
      @NonNull FrameLayout mContentPlayView, @NonNull LinearLayout mGoAndSeeMoreButton,
      @NonNull TextView mIndexPageName, @NonNull LinearLayout mIndexPageTIpsLl,
      @NonNull FrameLayout mMainPlayerContainerFl, @NonNull LinearLayout mNoDataLayout,
      @NonNull LinearLayout mPlayALlButton, @NonNull TextView mPlayAllTv,
      @NonNull ConstraintLayout mPlayInfoContainerLl, @NonNull TvRecyclerView mPlayListRv,
      @NonNull MainPlayView mPlayView, @NonNull BaseRecyclerView mRecommendTabRv,
      @NonNull PuzzleView ogvv3Puzzle, @NonNull ImageView topPlayerBg, @NonNull TextView tvDesc,
      @NonNull BaseRecyclerView tvDescV2, @NonNull TextView tvGoAndHaveALook,
      @NonNull TextView tvNoDataText, @NonNull TextView tvPgcType, @NonNull TextView tvScore,
      @NonNull BiliImageView videoCover) {
    this.rootView = rootView;
    this.bottomPlayerBg = bottomPlayerBg;
    this.clFourk = clFourk;
    this.dividerPgcType = dividerPgcType;
    this.flTags = flTags;
    this.flipperAdapterView = flipperAdapterView;
    this.iconArrowLeft = iconArrowLeft;
    this.iconRectangle = iconRectangle;
    this.leftPlayerBg = leftPlayerBg;
    this.mContentFl = mContentFl;
    this.mContentPlayView = mContentPlayView;
    this.mGoAndSeeMoreButton = mGoAndSeeMoreButton;
    this.mIndexPageName = mIndexPageName;
    this.mIndexPageTIpsLl = mIndexPageTIpsLl;
    this.mMainPlayerContainerFl = mMainPlayerContainerFl;
    this.mNoDataLayout = mNoDataLayout;
    this.mPlayALlButton = mPlayALlButton;
    this.mPlayAllTv = mPlayAllTv;
    this.mPlayInfoContainerLl = mPlayInfoContainerLl;
    this.mPlayListRv = mPlayListRv;
    this.mPlayView = mPlayView;
    this.mRecommendTabRv = mRecommendTabRv;
    this.ogvv3Puzzle = ogvv3Puzzle;
    this.topPlayerBg = topPlayerBg;
    this.tvDesc = tvDesc;
    this.tvDescV2 = tvDescV2;
    this.tvGoAndHaveALook = tvGoAndHaveALook;
    this.tvNoDataText = tvNoDataText;
    this.tvPgcType = tvPgcType;
    this.tvScore = tvScore;
    this.videoCover = videoCover;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
   * FrameLayout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOgvMovieV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent, the inflater cannot build
    // LayoutParams for the root, so the root's own layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOgvMovieV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when the caller wants the view attached. A non-null parent
    // still supplies the root's LayoutParams, and inflate returns the layout root itself. With
    // true it would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(LayoutIds.fragment_ogv_movie_v3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root is added before bind runs, so if bind then throws, the root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOgvMovieV3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // The labeled block is left either by the return at its end or by a break; only a break
    // reaches the throw below.
    missingId: {
      // Each ID is stored in id before its lookup, so after a break id holds the ID that just
      // failed. Moving an assignment after its lookup would make the message name the previous
      // view.
      id = ViewIds.bottom_player_bg;
      // findChildViewById searches the children of the root, not the root itself. If a view of
      // another class is found under this ID, the assignment to ImageView throws
      // ClassCastException instead of reaching the null check.
      ImageView bottomPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerBg == null) {
        break missingId;
      }

      id = ViewIds.clFourk;
      ImageView clFourk = ViewBindings.findChildViewById(rootView, id);
      if (clFourk == null) {
        break missingId;
      }

      id = ViewIds.dividerPgcType;
      View dividerPgcType = ViewBindings.findChildViewById(rootView, id);
      if (dividerPgcType == null) {
        break missingId;
      }

      id = ViewIds.fl_tags;
      FlexboxLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = ViewIds.flipperAdapterView;
      OGVCommentFlipper flipperAdapterView = ViewBindings.findChildViewById(rootView, id);
      if (flipperAdapterView == null) {
        break missingId;
      }

      id = ViewIds.icon_arrow_left;
      ImageView iconArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowLeft == null) {
        break missingId;
      }

      id = ViewIds.icon_rectangle;
      ImageView iconRectangle = ViewBindings.findChildViewById(rootView, id);
      if (iconRectangle == null) {
        break missingId;
      }

      id = ViewIds.left_player_bg;
      ImageView leftPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayerBg == null) {
        break missingId;
      }

      id = ViewIds.mContentFl;
      FrameLayout mContentFl = ViewBindings.findChildViewById(rootView, id);
      if (mContentFl == null) {
        break missingId;
      }

      id = ViewIds.mContentPlayView;
      FrameLayout mContentPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mContentPlayView == null) {
        break missingId;
      }

      id = ViewIds.mGoAndSeeMoreButton;
      LinearLayout mGoAndSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (mGoAndSeeMoreButton == null) {
        break missingId;
      }

      id = ViewIds.mIndexPageName;
      TextView mIndexPageName = ViewBindings.findChildViewById(rootView, id);
      if (mIndexPageName == null) {
        break missingId;
      }

      id = ViewIds.mIndexPageTIpsLl;
      LinearLayout mIndexPageTIpsLl = ViewBindings.findChildViewById(rootView, id);
      if (mIndexPageTIpsLl == null) {
        break missingId;
      }

      id = ViewIds.mMainPlayerContainerFl;
      FrameLayout mMainPlayerContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (mMainPlayerContainerFl == null) {
        break missingId;
      }

      id = ViewIds.mNoDataLayout;
      LinearLayout mNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataLayout == null) {
        break missingId;
      }

      id = ViewIds.mPlayALlButton;
      LinearLayout mPlayALlButton = ViewBindings.findChildViewById(rootView, id);
      if (mPlayALlButton == null) {
        break missingId;
      }

      id = ViewIds.mPlayAllTv;
      TextView mPlayAllTv = ViewBindings.findChildViewById(rootView, id);
      if (mPlayAllTv == null) {
        break missingId;
      }

      id = ViewIds.mPlayInfoContainerLl;
      ConstraintLayout mPlayInfoContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (mPlayInfoContainerLl == null) {
        break missingId;
      }

      id = ViewIds.mPlayListRv;
      TvRecyclerView mPlayListRv = ViewBindings.findChildViewById(rootView, id);
      if (mPlayListRv == null) {
        break missingId;
      }

      id = ViewIds.mPlayView;
      MainPlayView mPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayView == null) {
        break missingId;
      }

      id = ViewIds.mRecommendTabRv;
      BaseRecyclerView mRecommendTabRv = ViewBindings.findChildViewById(rootView, id);
      if (mRecommendTabRv == null) {
        break missingId;
      }

      id = ViewIds.ogvv3Puzzle;
      PuzzleView ogvv3Puzzle = ViewBindings.findChildViewById(rootView, id);
      if (ogvv3Puzzle == null) {
        break missingId;
      }

      id = ViewIds.top_player_bg;
      ImageView topPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (topPlayerBg == null) {
        break missingId;
      }

      // Lookups stop at the first null. If both tvDesc and videoCover are absent, the exception
      // names the tvDesc resource and videoCover is never searched.
      id = ViewIds.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tvDescV2;
      BaseRecyclerView tvDescV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescV2 == null) {
        break missingId;
      }

      id = ViewIds.tvGoAndHaveALook;
      TextView tvGoAndHaveALook = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAndHaveALook == null) {
        break missingId;
      }

      id = ViewIds.tvNoDataText;
      TextView tvNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataText == null) {
        break missingId;
      }

      id = ViewIds.tvPgcType;
      TextView tvPgcType = ViewBindings.findChildViewById(rootView, id);
      if (tvPgcType == null) {
        break missingId;
      }

      id = ViewIds.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // This is the last lookup, so videoCover is reported missing only when all 29 earlier
      // lookups have succeeded.
      id = ViewIds.videoCover;
      BiliImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The FrameLayout cast happens here,
      // after the lookups, so a missing child is reported before a root of the wrong class can
      // throw ClassCastException.
      return new FragmentOgvMovieV3Binding((FrameLayout) rootView, bottomPlayerBg, clFourk,
          dividerPgcType, flTags, flipperAdapterView, iconArrowLeft, iconRectangle, leftPlayerBg,
          mContentFl, mContentPlayView, mGoAndSeeMoreButton, mIndexPageName, mIndexPageTIpsLl,
          mMainPlayerContainerFl, mNoDataLayout, mPlayALlButton, mPlayAllTv, mPlayInfoContainerLl,
          mPlayListRv, mPlayView, mRecommendTabRv, ogvv3Puzzle, topPlayerBg, tvDesc, tvDescV2,
          tvGoAndHaveALook, tvNoDataText, tvPgcType, tvScore, videoCover);
    }
    // getResourceName returns the full package:type/entry name of the failed ID, which makes the
    // message readable. It throws Resources.NotFoundException if the resources have no entry for
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it; a
    // caller that wants to recover must catch it around the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
