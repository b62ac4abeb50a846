/*
 * Holds direct references to the child views of the item_four_picture_inner layout, so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by ID in a fixed order, wraps the
 * video-duration include in its own nested binding, and hands everything to the private
 * constructor. If a child is missing, bind stops at the first one and throws with that ID's
 * resource name, so an instance is only built once every looked-up child has been found.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class ItemFourPictureInnerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout,
   * so the layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Barrier fields are ConstraintLayout helpers whose position follows the views they
   * reference; they draw nothing, but sibling views can be constrained to them.
   */
  @NonNull
  public final Barrier barrieTitleLabel;

  @NonNull
  public final Barrier barrieTitleLabelNew;

  @NonNull
  public final Barrier barrierLabelInfo;

  @NonNull
  public final ConstraintLayout clAlbumShadow;

  @NonNull
  public final ConstraintLayout clTitleBg;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final ScalableImageView ivCover;

  @NonNull
  public final BiliImageView ivTitleLabel;

  @NonNull
  public final BiliImageView ivTitleLabelNew;

  /**
   * Space views take up room without drawing; each of the two Space fields must still be present
   * for bind to succeed.
   */
  @NonNull
  public final Space spaceTitleBorder;

  @NonNull
  public final Space spaceTitleBorderNew;

  /**
   * Not a raw view: bind wraps the found include root in its own binding, and that binding's
   * getRoot gives back the included view itself.
   */
  @NonNull
  public final YsttabCardVideoDurationTextviewBinding tvCardVideoDuration;

  @NonNull
  public final BoldTextView tvInfo;

  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final BoldTextView tvSubtitle;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvTitleLabelNew;

  @NonNull
  public final BoldTextView tvTitleNew;

  @NonNull
  public final BiliImageView uploaderImg;

  @NonNull
  public final View viewFullCover;

  @NonNull
  public final View viewTitle;

  /**
   * ViewStub.inflate replaces the stub in the hierarchy with the inflated layout, so this field
   * keeps pointing at the stub; the inflated view is the value inflate returns.
   */
  @NonNull
  public final ViewStub vsAlbumInfo;

  @NonNull
  public final ViewStub vsAlbumShadow;

  /**
   * Private, so instances come only from bind; parameters are stored as given, and their order
   * must match the argument list in bind's final constructor call.
   */
  private ItemFourPictureInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieTitleLabel, @NonNull Barrier barrieTitleLabelNew,
      @NonNull Barrier barrierLabelInfo, @NonNull ConstraintLayout clAlbumShadow,
      @NonNull ConstraintLayout clTitleBg, @NonNull CornerMarkView cmvTag,
      @NonNull ScalableImageView ivCover, @NonNull BiliImageView ivTitleLabel,
      @NonNull BiliImageView ivTitleLabelNew, @NonNull Space spaceTitleBorder,
      @NonNull Space spaceTitleBorderNew,
      @NonNull YsttabCardVideoDurationTextviewBinding tvCardVideoDuration,
      @NonNull BoldTextView tvInfo, @NonNull BoldTextView tvLabel, @NonNull BoldTextView tvSubtitle,
      @NonNull BoldTextView tvTitle, @NonNull TextView tvTitleLabel,
      @NonNull TextView tvTitleLabelNew, @NonNull BoldTextView tvTitleNew,
      @NonNull BiliImageView uploaderImg, @NonNull View viewFullCover, @NonNull View viewTitle,
      @NonNull ViewStub vsAlbumInfo, @NonNull ViewStub vsAlbumShadow) {
    this.rootView = rootView;
    this.barrieTitleLabel = barrieTitleLabel;
    this.barrieTitleLabelNew = barrieTitleLabelNew;
    this.barrierLabelInfo = barrierLabelInfo;
    this.clAlbumShadow = clAlbumShadow;
    this.clTitleBg = clTitleBg;
    this.cmvTag = cmvTag;
    this.ivCover = ivCover;
    this.ivTitleLabel = ivTitleLabel;
    this.ivTitleLabelNew = ivTitleLabelNew;
    this.spaceTitleBorder = spaceTitleBorder;
    this.spaceTitleBorderNew = spaceTitleBorderNew;
    this.tvCardVideoDuration = tvCardVideoDuration;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvTitleLabelNew = tvTitleLabelNew;
    this.tvTitleNew = tvTitleNew;
    this.uploaderImg = uploaderImg;
    this.viewFullCover = viewFullCover;
    this.viewTitle = viewTitle;
    this.vsAlbumInfo = vsAlbumInfo;
    this.vsAlbumShadow = vsAlbumShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemFourPictureInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFourPictureInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching is
    // done separately below; with attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(LayoutIds.item_four_picture_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFourPictureInnerBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a lookup returns null and the break leaves the
    // labeled block, id still holds the ID of the view that was missing.
    int id;
    missingId: {
      id = ViewIds.barrieTitleLabel;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when
      // nothing matches; the result's class is not checked, so a view of another type under this
      // ID fails with ClassCastException at this assignment.
      Barrier barrieTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabel == null) {
        break missingId;
      }

      id = ViewIds.barrieTitleLabelNew;
      Barrier barrieTitleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabelNew == null) {
        break missingId;
      }

      id = ViewIds.barrier_label_info;
      Barrier barrierLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelInfo == null) {
        break missingId;
      }

      id = ViewIds.cl_album_shadow;
      ConstraintLayout clAlbumShadow = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumShadow == null) {
        break missingId;
      }

      id = ViewIds.cl_title_bg;
      ConstraintLayout clTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = ViewIds.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ScalableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ivTitleLabel;
      BiliImageView ivTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabel == null) {
        break missingId;
      }

      id = ViewIds.ivTitleLabel_new;
      BiliImageView ivTitleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabelNew == null) {
        break missingId;
      }

      id = ViewIds.spaceTitleBorder;
      Space spaceTitleBorder = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBorder == null) {
        break missingId;
      }

      id = ViewIds.spaceTitleBorderNew;
      Space spaceTitleBorderNew = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBorderNew == null) {
        break missingId;
      }

      id = ViewIds.tvCardVideoDuration;
      // Only the include's root is checked in this block; its inner views are resolved by the
      // nested binding's bind on the next line.
      View tvCardVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCardVideoDuration == null) {
        break missingId;
      }
      YsttabCardVideoDurationTextviewBinding binding_tvCardVideoDuration = YsttabCardVideoDurationTextviewBinding.bind(tvCardVideoDuration);

      id = ViewIds.tv_info;
      BoldTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      BoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      BoldTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitleLabel;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = ViewIds.tvTitleLabel_new;
      TextView tvTitleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabelNew == null) {
        break missingId;
      }

      id = ViewIds.tv_title_new;
      BoldTextView tvTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNew == null) {
        break missingId;
      }

      id = ViewIds.uploader_img;
      BiliImageView uploaderImg = ViewBindings.findChildViewById(rootView, id);
      if (uploaderImg == null) {
        break missingId;
      }

      id = ViewIds.view_full_cover;
      View viewFullCover = ViewBindings.findChildViewById(rootView, id);
      if (viewFullCover == null) {
        break missingId;
      }

      id = ViewIds.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = ViewIds.vs_album_info;
      ViewStub vsAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (vsAlbumInfo == null) {
        break missingId;
      }

      id = ViewIds.vs_album_shadow;
      ViewStub vsAlbumShadow = ViewBindings.findChildViewById(rootView, id);
      if (vsAlbumShadow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ItemFourPictureInnerBinding((ConstraintLayout) rootView, barrieTitleLabel,
          barrieTitleLabelNew, barrierLabelInfo, clAlbumShadow, clTitleBg, cmvTag, ivCover,
          ivTitleLabel, ivTitleLabelNew, spaceTitleBorder, spaceTitleBorderNew,
          binding_tvCardVideoDuration, tvInfo, tvLabel, tvSubtitle, tvTitle, tvTitleLabel,
          tvTitleLabelNew, tvTitleNew, uploaderImg, viewFullCover, viewTitle, vsAlbumInfo,
          vsAlbumShadow);
    }
    // Reached only through a break. getResourceName turns the saved numeric ID into a readable
    // name for the message, and only this first missing view is reported: if tv_label were absent,
    // id would hold ViewIds.tv_label and tv_subtitle onward would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
