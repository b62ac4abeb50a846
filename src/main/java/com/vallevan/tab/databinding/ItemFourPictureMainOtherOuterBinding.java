/*
 * Holds direct references to the children of the item_four_picture_main_other_outer layout.
 * inflate builds the tree from that layout and passes its root to bind. bind resolves thirteen
 * child views by ID, in the order the fields are declared, and passes them with the root to the
 * private constructor. A missing child ends the lookups at that point and raises a
 * NullPointerException carrying its resource name.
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

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class ItemFourPictureMainOtherOuterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * top-level element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrieTitleLabelNew;

  @NonNull
  public final ConstraintLayout clTitleBg;

  /**
   * Uses the same iv_cover ID name as the inner item binding but is typed SimpleDraweeView here;
   * if the layout holds another view class under that ID, bind fails with ClassCastException when
   * assigning it.
   */
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ScalableImageView ivMarker;

  @NonNull
  public final BiliImageView ivTitleLabelNew;

  @NonNull
  public final Space spaceTitleBorderNew;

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
   * Private, so only bind creates instances; the references are stored unchanged, and the
   * parameter order must stay in step with the constructor call at the end of bind.
   */
  private ItemFourPictureMainOtherOuterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieTitleLabelNew, @NonNull ConstraintLayout clTitleBg,
      @NonNull SimpleDraweeView ivCover, @NonNull ScalableImageView ivMarker,
      @NonNull BiliImageView ivTitleLabelNew, @NonNull Space spaceTitleBorderNew,
      @NonNull BoldTextView tvInfo, @NonNull BoldTextView tvLabel, @NonNull BoldTextView tvSubtitle,
      @NonNull BoldTextView tvTitle, @NonNull TextView tvTitleLabelNew,
      @NonNull BoldTextView tvTitleNew, @NonNull BiliImageView uploaderImg) {
    this.rootView = rootView;
    this.barrieTitleLabelNew = barrieTitleLabelNew;
    this.clTitleBg = clTitleBg;
    this.ivCover = ivCover;
    this.ivMarker = ivMarker;
    this.ivTitleLabelNew = ivTitleLabelNew;
    this.spaceTitleBorderNew = spaceTitleBorderNew;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleLabelNew = tvTitleLabelNew;
    this.tvTitleNew = tvTitleNew;
    this.uploaderImg = uploaderImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFourPictureMainOtherOuterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFourPictureMainOtherOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; with attachToParent
    // true, parent must be non-null because addView is called on it before bind runs.
    View root = inflater.inflate(LayoutIds.item_four_picture_main_other_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFourPictureMainOtherOuterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the child that was not found;
    // for example, a missing iv_marker leaves id equal to ViewIds.iv_marker, and the later lookups
    // are skipped.
    missingId: {
      id = ViewIds.barrieTitleLabelNew;
      Barrier barrieTitleLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabelNew == null) {
        break missingId;
      }

      id = ViewIds.cl_title_bg;
      ConstraintLayout clTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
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

      // Reached only after all thirteen lookups have succeeded; the cast throws ClassCastException
      // if the view given to bind is not a ConstraintLayout.
      return new ItemFourPictureMainOtherOuterBinding((ConstraintLayout) rootView,
          barrieTitleLabelNew, clTitleBg, ivCover, ivMarker, ivTitleLabelNew, spaceTitleBorderNew,
          tvInfo, tvLabel, tvSubtitle, tvTitle, tvTitleLabelNew, tvTitleNew, uploaderImg);
    }
    // Reached only through a break; getResourceName turns the saved ID into a readable name, so
    // the message reports the first missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
