/*
 * Binds the rank entrance card layout, a FrameLayout root holding a cover image, a Space, two text
 * views and two plain gradient views. Both inflate paths end in bind, which requires all six
 * children by id. It constructs the binding only when every lookup returns a view, so each public
 * field is non-null on a returned instance.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class YsttabChoiceRankEntraceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView ivRankEntranceCardCover;

  /**
   * This Space comes from the androidx legacy library, so the layout must use that class for this
   * id rather than android.widget.Space, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space spaceGradientTopBord;

  @NonNull
  public final AppCompatTextView tvRankSubtitle;

  @NonNull
  public final BoldTextView tvRankTitle;

  /**
   * viewGradient and viewGradientBtm are typed as plain View, so any view class under these ids
   * binds, and only their presence is checked.
   */
  @NonNull
  public final View viewGradient;

  @NonNull
  public final View viewGradientBtm;

  private YsttabChoiceRankEntraceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView ivRankEntranceCardCover, @NonNull Space spaceGradientTopBord,
      @NonNull AppCompatTextView tvRankSubtitle, @NonNull BoldTextView tvRankTitle,
      @NonNull View viewGradient, @NonNull View viewGradientBtm) {
    this.rootView = rootView;
    this.ivRankEntranceCardCover = ivRankEntranceCardCover;
    this.spaceGradientTopBord = spaceGradientTopBord;
    this.tvRankSubtitle = tvRankSubtitle;
    this.tvRankTitle = tvRankTitle;
    this.viewGradient = viewGradient;
    this.viewGradientBtm = viewGradientBtm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoiceRankEntraceItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoiceRankEntraceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root that bind searches; the
    // optional addView below does the attaching.
    View root = inflater.inflate(LayoutIds.ysttab_choice_rank_entrace_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoiceRankEntraceItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child.
    int id;
    // Each of the six lookups must succeed in turn, and the first null skips the rest and the
    // constructor.
    missingId: {
      id = IdRes6.ivRankEntranceCardCover;
      ScalableImageView ivRankEntranceCardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankEntranceCardCover == null) {
        break missingId;
      }

      id = IdRes6.spaceGradientTopBord;
      Space spaceGradientTopBord = ViewBindings.findChildViewById(rootView, id);
      if (spaceGradientTopBord == null) {
        break missingId;
      }

      id = IdRes6.tvRankSubtitle;
      AppCompatTextView tvRankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvRankTitle;
      BoldTextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = IdRes6.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = IdRes6.viewGradientBtm;
      View viewGradientBtm = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBtm == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all children are found.
      return new YsttabChoiceRankEntraceItemLayoutBinding((FrameLayout) rootView,
          ivRankEntranceCardCover, spaceGradientTopBord, tvRankSubtitle, tvRankTitle, viewGradient,
          viewGradientBtm);
    }
    // The id reported is whichever was assigned just before the break, for example the
    // viewGradientBtm id when every other child exists but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
