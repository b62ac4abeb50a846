/*
 * Binds the rank cover card layout, a ConstraintLayout root with a title background, a corner
 * mark, a focus frame, two scalable images, two bold texts and an included duration label. bind
 * resolves the children in order. For the included label it finds the included root as a plain
 * View, passes it to YsttabCardVideoDurationTextviewBinding.bind, and stores that nested binding
 * rather than the view. Every field is non-null once construction succeeds, and any missing id
 * ends bind with an exception naming it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class YsttabChoiceRankCoverItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBg;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final FrameLayout flCardFocusContent;

  @NonNull
  public final ScalableImageView ivRankCardCorner;

  @NonNull
  public final ScalableImageView ivRankCardCover;

  /**
   * Holds the nested binding for the included layout; the TextView itself is reached through
   * tvCardVideoDuration.getRoot().
   */
  @NonNull
  public final YsttabCardVideoDurationTextviewBinding tvCardVideoDuration;

  @NonNull
  public final BoldTextView tvRankSubtitle;

  @NonNull
  public final BoldTextView tvRankTitle;

  private YsttabChoiceRankCoverItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBg, @NonNull CornerMarkView cmvTag,
      @NonNull FrameLayout flCardFocusContent, @NonNull ScalableImageView ivRankCardCorner,
      @NonNull ScalableImageView ivRankCardCover,
      @NonNull YsttabCardVideoDurationTextviewBinding tvCardVideoDuration,
      @NonNull BoldTextView tvRankSubtitle, @NonNull BoldTextView tvRankTitle) {
    this.rootView = rootView;
    this.clTitleBg = clTitleBg;
    this.cmvTag = cmvTag;
    this.flCardFocusContent = flCardFocusContent;
    this.ivRankCardCorner = ivRankCardCorner;
    this.ivRankCardCover = ivRankCardCover;
    this.tvCardVideoDuration = tvCardVideoDuration;
    this.tvRankSubtitle = tvRankSubtitle;
    this.tvRankTitle = tvRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoiceRankCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoiceRankCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so bind receives the layout root, not the parent.
    View root = inflater.inflate(LayoutIds.ysttab_choice_rank_cover_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoiceRankCoverItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child.
    int id;
    // Checks run top to bottom and stop at the first null, so the reported id is the earliest
    // missing one in this sequence.
    missingId: {
      id = IdRes6.cl_title_bg;
      ConstraintLayout clTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = IdRes6.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = IdRes6.flCardFocusContent;
      FrameLayout flCardFocusContent = ViewBindings.findChildViewById(rootView, id);
      if (flCardFocusContent == null) {
        break missingId;
      }

      id = IdRes6.ivRankCardCorner;
      ScalableImageView ivRankCardCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCorner == null) {
        break missingId;
      }

      id = IdRes6.ivRankCardCover;
      ScalableImageView ivRankCardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCardCover == null) {
        break missingId;
      }

      id = IdRes6.tvCardVideoDuration;
      // The included view is looked up as a plain View because its class is checked only inside
      // the nested bind, which casts it to TextView.
      View tvCardVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCardVideoDuration == null) {
        break missingId;
      }
      // This runs before the subtitle and title lookups, so an included root that is not a
      // TextView throws ClassCastException even if a later id is also missing.
      YsttabCardVideoDurationTextviewBinding binding_tvCardVideoDuration = YsttabCardVideoDurationTextviewBinding.bind(tvCardVideoDuration);

      id = IdRes6.tvRankSubtitle;
      BoldTextView tvRankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvRankTitle;
      BoldTextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check, and it runs only after all eight children,
      // including the nested binding, are resolved.
      return new YsttabChoiceRankCoverItemLayoutBinding((ConstraintLayout) rootView, clTitleBg,
          cmvTag, flCardFocusContent, ivRankCardCorner, ivRankCardCover,
          binding_tvCardVideoDuration, tvRankSubtitle, tvRankTitle);
    }
    // With cmv_tag absent, for example, the block breaks right after the second lookup, and the
    // message names cmv_tag without the included layout ever being reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
