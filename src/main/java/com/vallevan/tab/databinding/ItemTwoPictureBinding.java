/*
 * Holds typed references to 41 named child views of one inflated item layout, so callers reach
 * them without repeated id lookups. Creation goes from inflate, which inflates the layout and may
 * attach it, to bind, which looks up each required child by id under the given root and passes
 * them all to the private constructor. If any lookup fails, bind stops at the first missing id and
 * throws with that id's resource name, so a partly filled binding is never returned. The two
 * duration views are passed to YsttabCardVideoDurationTextviewBinding.bind during the same pass,
 * and those nested bindings are stored instead of raw views. All fields are final and set once, so
 * each instance describes one fixed view tree.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.component.CornerMarkView;

/**
 * Instances are created only through the static inflate and bind methods, because the constructor
 * is private.
 */
public final class ItemTwoPictureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout before storing it here, so it can
   * be kept with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Almost every field has a partner marked by a 1/2, Left/Right or bare/2 suffix; tvModuleTitle
   * is the only one without one, so a change to one side of a pair usually needs the same change
   * on the other side.
   */
  @NonNull
  public final Barrier barrieTitleLabel1;

  @NonNull
  public final Barrier barrieTitleLabel2;

  @NonNull
  public final Barrier barrierLabelInfo;

  @NonNull
  public final Barrier barrierLabelInfo2;

  @NonNull
  public final ConstraintLayout clCardContainer;

  @NonNull
  public final ConstraintLayout clCardContainer2;

  @NonNull
  public final ConstraintLayout clTitleBg1;

  @NonNull
  public final ConstraintLayout clTitleBg2;

  @NonNull
  public final CornerMarkView cmvTagLeft;

  @NonNull
  public final CornerMarkView cmvTagRight;

  @NonNull
  public final ScalableImageView ivCover;

  @NonNull
  public final ScalableImageView ivCover2;

  @NonNull
  public final BiliImageView ivTitleLabel1;

  @NonNull
  public final BiliImageView ivTitleLabel2;

  @NonNull
  public final Space spaceTitleBorder1;

  @NonNull
  public final Space spaceTitleBorder2;

  /**
   * Holds a nested binding, not a view; its root is the child found under
   * IdRes6.tvCardVideoDurationLeft, and views inside it are reached through that binding.
   */
  @NonNull
  public final YsttabCardVideoDurationTextviewBinding tvCardVideoDurationLeft;

  /**
   * Built the same way as the left one, from the child with id IdRes6.tvCardVideoDurationRight.
   */
  @NonNull
  public final YsttabCardVideoDurationTextviewBinding tvCardVideoDurationRight;

  @NonNull
  public final BoldTextView tvCoverTitle;

  @NonNull
  public final BoldTextView tvCoverTitle2;

  @NonNull
  public final BoldTextView tvDesc;

  @NonNull
  public final BoldTextView tvDesc2;

  @NonNull
  public final BoldTextView tvDescNew;

  @NonNull
  public final BoldTextView tvDescNew2;

  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final BoldTextView tvLabel2;

  @NonNull
  public final BoldTextView tvLabelNew;

  @NonNull
  public final BoldTextView tvLabelNew2;

  @NonNull
  public final BoldTextView tvModuleTitle;

  @NonNull
  public final TextView tvTitleLabel1;

  @NonNull
  public final TextView tvTitleLabel2;

  @NonNull
  public final BoldTextView tvTotal;

  @NonNull
  public final BoldTextView tvTotal2;

  @NonNull
  public final BoldTextView tvTotalNew;

  @NonNull
  public final BoldTextView tvTotalNew2;

  @NonNull
  public final View viewFullCover;

  @NonNull
  public final View viewFullCover2;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewTitle2;

  @NonNull
  public final View viewTitleNew;

  @NonNull
  public final View viewTitleNew2;

  /**
   * The parameter order must match the argument list in bind. Many neighbouring parameters share a
   * type, for example tvDesc and tvDesc2, so swapping two of them still compiles but silently
   * attaches fields to the wrong views.
   */
  private ItemTwoPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieTitleLabel1, @NonNull Barrier barrieTitleLabel2,
      @NonNull Barrier barrierLabelInfo, @NonNull Barrier barrierLabelInfo2,
      @NonNull ConstraintLayout clCardContainer, @NonNull ConstraintLayout clCardContainer2,
      @NonNull ConstraintLayout clTitleBg1, @NonNull ConstraintLayout clTitleBg2,
      @NonNull CornerMarkView cmvTagLeft, @NonNull CornerMarkView cmvTagRight,
      @NonNull ScalableImageView ivCover, @NonNull ScalableImageView ivCover2,
      @NonNull BiliImageView ivTitleLabel1, @NonNull BiliImageView ivTitleLabel2,
      @NonNull Space spaceTitleBorder1, @NonNull Space spaceTitleBorder2,
      @NonNull YsttabCardVideoDurationTextviewBinding tvCardVideoDurationLeft,
      @NonNull YsttabCardVideoDurationTextviewBinding tvCardVideoDurationRight,
      @NonNull BoldTextView tvCoverTitle, @NonNull BoldTextView tvCoverTitle2,
      @NonNull BoldTextView tvDesc, @NonNull BoldTextView tvDesc2, @NonNull BoldTextView tvDescNew,
      @NonNull BoldTextView tvDescNew2, @NonNull BoldTextView tvLabel,
      @NonNull BoldTextView tvLabel2, @NonNull BoldTextView tvLabelNew,
      @NonNull BoldTextView tvLabelNew2, @NonNull BoldTextView tvModuleTitle,
      @NonNull TextView tvTitleLabel1, @NonNull TextView tvTitleLabel2,
      @NonNull BoldTextView tvTotal, @NonNull BoldTextView tvTotal2, @NonNull BoldTextView tvTotalNew,
      @NonNull BoldTextView tvTotalNew2, @NonNull View viewFullCover,
      @NonNull View viewFullCover2, @NonNull View viewTitle, @NonNull View viewTitle2,
      @NonNull View viewTitleNew, @NonNull View viewTitleNew2) {
    // Every assignment copies the reference as given; no checks happen here because bind has
    // already rejected nulls.
    this.rootView = rootView;
    this.barrieTitleLabel1 = barrieTitleLabel1;
    this.barrieTitleLabel2 = barrieTitleLabel2;
    this.barrierLabelInfo = barrierLabelInfo;
    this.barrierLabelInfo2 = barrierLabelInfo2;
    this.clCardContainer = clCardContainer;
    this.clCardContainer2 = clCardContainer2;
    this.clTitleBg1 = clTitleBg1;
    this.clTitleBg2 = clTitleBg2;
    this.cmvTagLeft = cmvTagLeft;
    this.cmvTagRight = cmvTagRight;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.ivTitleLabel1 = ivTitleLabel1;
    this.ivTitleLabel2 = ivTitleLabel2;
    this.spaceTitleBorder1 = spaceTitleBorder1;
    this.spaceTitleBorder2 = spaceTitleBorder2;
    this.tvCardVideoDurationLeft = tvCardVideoDurationLeft;
    this.tvCardVideoDurationRight = tvCardVideoDurationRight;
    this.tvCoverTitle = tvCoverTitle;
    this.tvCoverTitle2 = tvCoverTitle2;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvDescNew = tvDescNew;
    this.tvDescNew2 = tvDescNew2;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvLabelNew = tvLabelNew;
    this.tvLabelNew2 = tvLabelNew2;
    this.tvModuleTitle = tvModuleTitle;
    this.tvTitleLabel1 = tvTitleLabel1;
    this.tvTitleLabel2 = tvTitleLabel2;
    this.tvTotal = tvTotal;
    this.tvTotal2 = tvTotal2;
    this.tvTotalNew = tvTotalNew;
    this.tvTotalNew2 = tvTotalNew2;
    this.viewFullCover = viewFullCover;
    this.viewFullCover2 = viewFullCover2;
    this.viewTitle = viewTitle;
    this.viewTitle2 = viewTitle2;
    this.viewTitleNew = viewTitleNew;
    this.viewTitleNew2 = viewTitleNew2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemTwoPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not resolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here even when attaching is requested, so attaching happens only
    // through the explicit addView below; a non-null parent still supplies the layout params for
    // the root.
    View root = inflater.inflate(LayoutIds.item_two_picture, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the lookups run against the same tree that is now in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemTwoPictureBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the id of the first missing one is reported.
    int id;
    // The labelled block is the only way to reach the throw: each failed lookup breaks out of it,
    // past the return, and the id variable still holds the id that was just tried. That is why id
    // is set before each lookup instead of being passed inline.
    missingId: {
      id = IdRes6.barrieTitleLabel1;
      // findChildViewById returns null when nothing under rootView has this id. Its generic return
      // type lets the result go straight into a Barrier variable; if the view found has another
      // type, the unchecked cast fails here with a ClassCastException rather than a null.
      Barrier barrieTitleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabel1 == null) {
        break missingId;
      }

      id = IdRes6.barrieTitleLabel2;
      Barrier barrieTitleLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabel2 == null) {
        break missingId;
      }

      id = IdRes6.barrier_label_info;
      Barrier barrierLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelInfo == null) {
        break missingId;
      }

      id = IdRes6.barrier_label_info2;
      Barrier barrierLabelInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelInfo2 == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing: only the
      // first absent one in this sequence is named.
      id = IdRes6.cl_card_container;
      ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardContainer == null) {
        break missingId;
      }

      id = IdRes6.cl_card_container_2;
      ConstraintLayout clCardContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (clCardContainer2 == null) {
        break missingId;
      }

      id = IdRes6.cl_title_bg1;
      ConstraintLayout clTitleBg1 = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg1 == null) {
        break missingId;
      }

      id = IdRes6.cl_title_bg2;
      ConstraintLayout clTitleBg2 = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg2 == null) {
        break missingId;
      }

      id = IdRes6.cmv_tag_left;
      CornerMarkView cmvTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (cmvTagLeft == null) {
        break missingId;
      }

      id = IdRes6.cmv_tag_right;
      CornerMarkView cmvTagRight = ViewBindings.findChildViewById(rootView, id);
      if (cmvTagRight == null) {
        break missingId;
      }

      id = IdRes6.iv_cover;
      ScalableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes6.iv_cover_2;
      ScalableImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = IdRes6.ivTitleLabel1;
      BiliImageView ivTitleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabel1 == null) {
        break missingId;
      }

      id = IdRes6.ivTitleLabel2;
      BiliImageView ivTitleLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabel2 == null) {
        break missingId;
      }

      id = IdRes6.spaceTitleBorder1;
      Space spaceTitleBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBorder1 == null) {
        break missingId;
      }

      id = IdRes6.spaceTitleBorder2;
      Space spaceTitleBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBorder2 == null) {
        break missingId;
      }

      // This child is fetched as a plain View because it becomes the root of a nested binding
      // rather than being stored directly.
      id = IdRes6.tvCardVideoDurationLeft;
      View tvCardVideoDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCardVideoDurationLeft == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives a null root;
      // any failure it raises for its own children comes out of this method unchanged.
      YsttabCardVideoDurationTextviewBinding binding_tvCardVideoDurationLeft = YsttabCardVideoDurationTextviewBinding.bind(tvCardVideoDurationLeft);

      id = IdRes6.tvCardVideoDurationRight;
      View tvCardVideoDurationRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCardVideoDurationRight == null) {
        break missingId;
      }
      // Same steps as the left duration view; both nested bindings are made before the remaining
      // text views are looked up.
      YsttabCardVideoDurationTextviewBinding binding_tvCardVideoDurationRight = YsttabCardVideoDurationTextviewBinding.bind(tvCardVideoDurationRight);

      id = IdRes6.tv_cover_title;
      BoldTextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_cover_title_2;
      BoldTextView tvCoverTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle2 == null) {
        break missingId;
      }

      id = IdRes6.tv_desc;
      BoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes6.tv_desc_2;
      BoldTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = IdRes6.tv_desc_new;
      BoldTextView tvDescNew = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNew == null) {
        break missingId;
      }

      id = IdRes6.tv_desc_new2;
      BoldTextView tvDescNew2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNew2 == null) {
        break missingId;
      }

      id = IdRes6.tv_label;
      BoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes6.tv_label_2;
      BoldTextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = IdRes6.tv_label_new;
      BoldTextView tvLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNew == null) {
        break missingId;
      }

      id = IdRes6.tv_label_new2;
      BoldTextView tvLabelNew2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNew2 == null) {
        break missingId;
      }

      id = IdRes6.tv_module_title;
      BoldTextView tvModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitle == null) {
        break missingId;
      }

      // These two lookups use the plain TextView type, unlike the nearby BoldTextView fields, so
      // the layout may hold any TextView subclass under these ids.
      id = IdRes6.tvTitleLabel1;
      TextView tvTitleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel1 == null) {
        break missingId;
      }

      id = IdRes6.tvTitleLabel2;
      TextView tvTitleLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel2 == null) {
        break missingId;
      }

      id = IdRes6.tv_total;
      BoldTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = IdRes6.tv_total_2;
      BoldTextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = IdRes6.tv_total_new;
      BoldTextView tvTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNew == null) {
        break missingId;
      }

      id = IdRes6.tv_total_new2;
      BoldTextView tvTotalNew2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNew2 == null) {
        break missingId;
      }

      // The last six lookups keep the base View type, so any view class in the layout satisfies
      // them.
      id = IdRes6.view_full_cover;
      View viewFullCover = ViewBindings.findChildViewById(rootView, id);
      if (viewFullCover == null) {
        break missingId;
      }

      id = IdRes6.view_full_cover_2;
      View viewFullCover2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFullCover2 == null) {
        break missingId;
      }

      id = IdRes6.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = IdRes6.view_title_2;
      View viewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle2 == null) {
        break missingId;
      }

      id = IdRes6.view_title_new;
      View viewTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleNew == null) {
        break missingId;
      }

      id = IdRes6.view_title_new2;
      View viewTitleNew2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleNew2 == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null. The cast requires the root of the
      // inflated or supplied view to be a ConstraintLayout; any other root fails here with a
      // ClassCastException, not the missing-view error.
      return new ItemTwoPictureBinding((ConstraintLayout) rootView, barrieTitleLabel1,
          barrieTitleLabel2, barrierLabelInfo, barrierLabelInfo2, clCardContainer, clCardContainer2,
          clTitleBg1, clTitleBg2, cmvTagLeft, cmvTagRight, ivCover, ivCover2, ivTitleLabel1,
          ivTitleLabel2, spaceTitleBorder1, spaceTitleBorder2, binding_tvCardVideoDurationLeft,
          binding_tvCardVideoDurationRight, tvCoverTitle, tvCoverTitle2, tvDesc, tvDesc2, tvDescNew,
          tvDescNew2, tvLabel, tvLabel2, tvLabelNew, tvLabelNew2, tvModuleTitle, tvTitleLabel1,
          tvTitleLabel2, tvTotal, tvTotal2, tvTotalNew, tvTotalNew2, viewFullCover, viewFullCover2,
          viewTitle, viewTitle2, viewTitleNew, viewTitleNew2);
    }
    // Turns the numeric id into its full resource name for the message. For example, if every
    // lookup up to tv_desc succeeds and that one fails, id equals IdRes6.tv_desc at the break and
    // the message ends with that entry's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching a specific binding
    // error type will not catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
