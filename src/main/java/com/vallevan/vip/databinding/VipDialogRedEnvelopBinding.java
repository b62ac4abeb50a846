/*
 * Wraps the views of the vip_dialog_red_envelop layout in typed fields, filled either through an
 * inflate overload or by calling bind on an existing view. bind checks nine child ids in order and
 * throws an error naming the first one that is missing. The root must be a ConstraintLayout, and
 * it fills both the private root and the public background field.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class VipDialogRedEnvelopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind stores the root here, so background and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentAll;

  @NonNull
  public final BiliImageView ivButton;

  @NonNull
  public final BiliImageView ivRedEnvelop;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private VipDialogRedEnvelopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentAll, @NonNull BiliImageView ivButton,
      @NonNull BiliImageView ivRedEnvelop, @NonNull TextView tvButton, @NonNull TextView tvContent,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.contentAll = contentAll;
    this.ivButton = ivButton;
    this.ivRedEnvelop = ivRedEnvelop;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDialogRedEnvelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so bind
   * receives the new root rather than parent, and parent only supplies layout params.
   */
  @NonNull
  public static VipDialogRedEnvelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.vip_dialog_red_envelop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with findChildViewById, which skips the root and returns null for an
   * absent id. The labeled block lets one shared throw report whichever id failed first; for
   * example, a layout lacking tv_unit passes the first eight checks and the error names tv_unit.
   */
  @NonNull
  public static VipDialogRedEnvelopBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = ViewIds2.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.content_all;
      ConstraintLayout contentAll = ViewBindings.findChildViewById(rootView, id);
      if (contentAll == null) {
        break missingId;
      }

      id = ViewIds2.iv_button;
      BiliImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = ViewIds2.iv_red_envelop;
      BiliImageView ivRedEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelop == null) {
        break missingId;
      }

      id = ViewIds2.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = ViewIds2.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds2.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is passed twice, as rootView and as background.
      return new VipDialogRedEnvelopBinding((ConstraintLayout) rootView, background, container,
          contentAll, ivButton, ivRedEnvelop, tvButton, tvContent, tvSubtitle, tvTitle, tvUnit);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
