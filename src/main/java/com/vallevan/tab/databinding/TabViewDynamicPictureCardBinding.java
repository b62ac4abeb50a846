/*
 * Binds a picture card layout whose views are inflated straight into a parent the caller supplies,
 * so that parent becomes the binding's root. inflate adds the layout's views to parent and then
 * calls bind on parent. bind looks up each required child by id in a fixed order and wraps one
 * child in its own nested binding. It builds the object through the private constructor only when
 * all lookups succeed. The first id whose lookup returns null ends the search and is reported in a
 * NullPointerException.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public final class TabViewDynamicPictureCardBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view given to bind, not a view created from this
   * layout, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  /**
   * Barriers are ConstraintLayout helper views; they are found by id like every other child here.
   */
  @NonNull
  public final Barrier barrieTitleLabel1;

  @NonNull
  public final Barrier barrierLabelInfo;

  @NonNull
  public final ConstraintLayout clTitleBg1;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final ScalableImageView ivCover;

  @NonNull
  public final BiliImageView ivTitleLabel1;

  @NonNull
  public final Space spaceTitleBorder1;

  /**
   * Holds a nested binding rather than a view: bind passes the view found under this id to
   * YsttabCardVideoDurationTextviewBinding.bind and stores the result.
   */
  @NonNull
  public final YsttabCardVideoDurationTextviewBinding tvCardVideoDurationLeft;

  @NonNull
  public final BoldTextView tvCoverTitle;

  @NonNull
  public final BoldTextView tvDesc;

  @NonNull
  public final BoldTextView tvDescNew;

  @NonNull
  public final BoldTextView tvLabel;

  @NonNull
  public final BoldTextView tvLabelNew;

  @NonNull
  public final TextView tvTitleLabel1;

  @NonNull
  public final BoldTextView tvTotal;

  @NonNull
  public final BoldTextView tvTotalNew;

  @NonNull
  public final View viewFullCover;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewTitleNew;

  /**
   * Only reached from bind once every lookup has succeeded; it just stores the references.
   */
  private TabViewDynamicPictureCardBinding(@NonNull View rootView,
      @NonNull Barrier barrieTitleLabel1, @NonNull Barrier barrierLabelInfo,
      @NonNull ConstraintLayout clTitleBg1, @NonNull CornerMarkView cmvTag,
      @NonNull ScalableImageView ivCover, @NonNull BiliImageView ivTitleLabel1,
      @NonNull Space spaceTitleBorder1,
      @NonNull YsttabCardVideoDurationTextviewBinding tvCardVideoDurationLeft,
      @NonNull BoldTextView tvCoverTitle, @NonNull BoldTextView tvDesc,
      @NonNull BoldTextView tvDescNew, @NonNull BoldTextView tvLabel,
      @NonNull BoldTextView tvLabelNew, @NonNull TextView tvTitleLabel1,
      @NonNull BoldTextView tvTotal, @NonNull BoldTextView tvTotalNew, @NonNull View viewFullCover,
      @NonNull View viewTitle, @NonNull View viewTitleNew) {
    this.rootView = rootView;
    this.barrieTitleLabel1 = barrieTitleLabel1;
    this.barrierLabelInfo = barrierLabelInfo;
    this.clTitleBg1 = clTitleBg1;
    this.cmvTag = cmvTag;
    this.ivCover = ivCover;
    this.ivTitleLabel1 = ivTitleLabel1;
    this.spaceTitleBorder1 = spaceTitleBorder1;
    this.tvCardVideoDurationLeft = tvCardVideoDurationLeft;
    this.tvCoverTitle = tvCoverTitle;
    this.tvDesc = tvDesc;
    this.tvDescNew = tvDescNew;
    this.tvLabel = tvLabel;
    this.tvLabelNew = tvLabelNew;
    this.tvTitleLabel1 = tvTitleLabel1;
    this.tvTotal = tvTotal;
    this.tvTotalNew = tvTotalNew;
    this.viewFullCover = viewFullCover;
    this.viewTitle = viewTitle;
    this.viewTitleNew = viewTitleNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form here, so the layout's views always end up inside parent.
   */
  @NonNull
  public static TabViewDynamicPictureCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with a
    // NullPointerException named "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not needed. bind then
    // searches parent, where an id that is already present twice matches whichever view the search
    // meets first.
    inflater.inflate(LayoutIds.tab_view_dynamic_picture_card, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root: only the views under it are searched, and rootView itself is not
   * cast.
   */
  @NonNull
  public static TabViewDynamicPictureCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if both barriers and clTitleBg1 are found but cmvTag is not, the break leaves id
    // equal to IdRes6.cmv_tag and the error names that resource.
    missingId: {
      id = IdRes6.barrieTitleLabel1;
      Barrier barrieTitleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (barrieTitleLabel1 == null) {
        break missingId;
      }

      id = IdRes6.barrier_label_info;
      Barrier barrierLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierLabelInfo == null) {
        break missingId;
      }

      id = IdRes6.cl_title_bg1;
      ConstraintLayout clTitleBg1 = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg1 == null) {
        break missingId;
      }

      id = IdRes6.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = IdRes6.iv_cover;
      ScalableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes6.ivTitleLabel1;
      BiliImageView ivTitleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabel1 == null) {
        break missingId;
      }

      id = IdRes6.spaceTitleBorder1;
      Space spaceTitleBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBorder1 == null) {
        break missingId;
      }

      id = IdRes6.tvCardVideoDurationLeft;
      // Looked up as a plain View because it is handed straight to the nested binding below.
      View tvCardVideoDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCardVideoDurationLeft == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining lookups;
      // a later missing id still ends in the exception and no outer binding is returned.
      YsttabCardVideoDurationTextviewBinding binding_tvCardVideoDurationLeft = YsttabCardVideoDurationTextviewBinding.bind(tvCardVideoDurationLeft);

      id = IdRes6.tv_cover_title;
      BoldTextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = IdRes6.tv_desc;
      BoldTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes6.tv_desc_new;
      BoldTextView tvDescNew = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNew == null) {
        break missingId;
      }

      id = IdRes6.tv_label;
      BoldTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes6.tv_label_new;
      BoldTextView tvLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNew == null) {
        break missingId;
      }

      id = IdRes6.tvTitleLabel1;
      TextView tvTitleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel1 == null) {
        break missingId;
      }

      id = IdRes6.tv_total;
      BoldTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = IdRes6.tv_total_new;
      BoldTextView tvTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNew == null) {
        break missingId;
      }

      id = IdRes6.view_full_cover;
      View viewFullCover = ViewBindings.findChildViewById(rootView, id);
      if (viewFullCover == null) {
        break missingId;
      }

      id = IdRes6.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = IdRes6.view_title_new;
      View viewTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleNew == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the nested binding, not the raw view, is passed for
      // tvCardVideoDurationLeft.
      return new TabViewDynamicPictureCardBinding(rootView, barrieTitleLabel1, barrierLabelInfo,
          clTitleBg1, cmvTag, ivCover, ivTitleLabel1, spaceTitleBorder1,
          binding_tvCardVideoDurationLeft, tvCoverTitle, tvDesc, tvDescNew, tvLabel, tvLabelNew,
          tvTitleLabel1, tvTotal, tvTotalNew, viewFullCover, viewTitle, viewTitleNew);
    }
    // id still holds the value set just before the failing lookup; it is turned into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
