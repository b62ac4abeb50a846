/*
 * Holds typed references to the views of the item_four_picture_outer layout, so callers can reach
 * them without doing their own lookups. Either inflate overload loads the layout and hands the
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * holder or throws naming the first id it could not find. The duration child is wrapped in its own
 * YsttabCardVideoDurationTextviewBinding rather than kept as a raw view. All references are final
 * and are set once in the private constructor, so a holder always reflects the hierarchy it was
 * bound to.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.lib.component.CornerMarkView;

/**
 * Instances come only from bind, because the constructor is private. Each holder is tied to one
 * inflated root, so a different root needs its own bind call.
 */
public final class ItemFourPictureOuterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that lines up against the edge of the views it references; it takes
   * part in layout but draws nothing itself.
   */
  @NonNull
  public final Barrier barrieTitleLabelNew;

  @NonNull
  public final ConstraintLayout clTitleBg;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final BiliImageView ivTitleLabelNew;

  /**
   * A Space view takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceTitleBorderNew;

  /**
   * A nested holder built by that class's own bind from the duration child view, so the views
   * inside it are reached through this object.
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
  public final TextView tvTitleLabelNew;

  @NonNull
  public final BoldTextView tvTitleNew;

  @NonNull
  public final BiliImageView uploaderImg;

  /**
   * This still points at the stub object. Once the stub is inflated it removes itself from the
   * hierarchy, and this reference no longer reaches the content that replaced it.
   */
  @NonNull
  public final ViewStub vsAlbumInfo;

  @NonNull
  public final ViewStub vsAlbumShadow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ItemFourPictureOuterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieTitleLabelNew, @NonNull ConstraintLayout clTitleBg,
      @NonNull CornerMarkView cmvTag, @NonNull SimpleDraweeView ivCover,
      @NonNull BiliImageView ivTitleLabelNew, @NonNull Space spaceTitleBorderNew,
      @NonNull YsttabCardVideoDurationTextviewBinding tvCardVideoDuration,
      @NonNull BoldTextView tvInfo, @NonNull BoldTextView tvLabel, @NonNull BoldTextView tvSubtitle,
      @NonNull BoldTextView tvTitle, @NonNull TextView tvTitleLabelNew,
      @NonNull BoldTextView tvTitleNew, @NonNull BiliImageView uploaderImg,
      @NonNull ViewStub vsAlbumInfo, @NonNull ViewStub vsAlbumShadow) {
    this.rootView = rootView;
    this.barrieTitleLabelNew = barrieTitleLabelNew;
    this.clTitleBg = clTitleBg;
    this.cmvTag = cmvTag;
    this.ivCover = ivCover;
    this.ivTitleLabelNew = ivTitleLabelNew;
    this.spaceTitleBorderNew = spaceTitleBorderNew;
    this.tvCardVideoDuration = tvCardVideoDuration;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleLabelNew = tvTitleLabelNew;
    this.tvTitleNew = tvTitleNew;
    this.uploaderImg = uploaderImg;
    this.vsAlbumInfo = vsAlbumInfo;
    this.vsAlbumShadow = vsAlbumShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFourPictureOuterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from the root's layout_
    // attributes, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFourPictureOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params for the
    // root. Attaching is done just below, so it happens only when the caller asks for it.
    View root = inflater.inflate(LayoutIds.item_four_picture_outer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is not found, the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemFourPictureOuterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // that failed.
    int id;
    // Every null result breaks out of this block to the exception below; reaching the return
    // inside means every required view was found.
    missingId: {
      id = ViewIds.barrieTitleLabelNew;
      // The result is cast to the declared type at assignment, so a view with this id but an
      // unrelated class fails with ClassCastException instead of returning null.
      Barrier barrieTitleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabelNew == null) {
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
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ivTitleLabel_new;
      BiliImageView ivTitleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabelNew == null) {
        break missingId;
      }

      id = ViewIds.spaceTitleBorderNew;
      Space spaceTitleBorderNew = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBorderNew == null) {
        break missingId;
      }

      id = ViewIds.tvCardVideoDuration;
      // Looked up as a plain View because this child is handed to the nested binding's bind rather
      // than stored itself.
      View tvCardVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCardVideoDuration == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // out before tv_info is checked.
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

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException, even after all children were found.
      return new ItemFourPictureOuterBinding((ConstraintLayout) rootView, barrieTitleLabelNew,
          clTitleBg, cmvTag, ivCover, ivTitleLabelNew, spaceTitleBorderNew,
          binding_tvCardVideoDuration, tvInfo, tvLabel, tvSubtitle, tvTitle, tvTitleLabelNew,
          tvTitleNew, uploaderImg, vsAlbumInfo, vsAlbumShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_title
    // yields a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even when several views are absent, because the block is
    // left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
