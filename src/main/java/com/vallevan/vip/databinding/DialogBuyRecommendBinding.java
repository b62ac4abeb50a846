/*
 * Binds the views of LayoutIds2.dialog_buy_recommend into final fields of one object. inflate
 * inflates the layout without attaching it, optionally adds it to a parent, and hands the root to
 * bind. bind looks up twelve children by ViewIds2 id in order; it throws a NullPointerException
 * naming the first one absent, or otherwise builds the binding through the private constructor.
 * The root is cast to ConstraintLayout and exposed through getRoot.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class DialogBuyRecommendBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; unlike the other fields, it is never checked by
   * an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final BiliImageView ivIcon;

  @NonNull
  public final BiliImageView ivTop;

  @NonNull
  public final TvRecyclerView rcvContent;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final BoldTextView tvLeft;

  @NonNull
  public final BoldTextView tvOk;

  @NonNull
  public final BoldTextView tvRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with this id passes. The narrower fields above would
   * instead throw ClassCastException when assigned a view of another class.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCardBottom;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogBuyRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull BiliImageView ivIcon, @NonNull BiliImageView ivTop, @NonNull TvRecyclerView rcvContent,
      @NonNull TextView tvBigTitle, @NonNull BoldTextView tvLeft, @NonNull BoldTextView tvOk,
      @NonNull BoldTextView tvRight, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBg, @NonNull View viewCardBottom) {
    this.rootView = rootView;
    this.group = group;
    this.ivIcon = ivIcon;
    this.ivTop = ivTop;
    this.rcvContent = rcvContent;
    this.tvBigTitle = tvBigTitle;
    this.tvLeft = tvLeft;
    this.tvOk = tvOk;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewCardBottom = viewCardBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root, not parent, is what bind receives;
    // attaching is done by hand below.
    View root = inflater.inflate(LayoutIds2.dialog_buy_recommend, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only tv_ok is missing, the six lookups before it succeed and the break leaves id
    // at ViewIds2.tv_ok. The exception then names that id.
    missingId: {
      id = ViewIds2.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds2.iv_icon;
      BiliImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds2.iv_top;
      BiliImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = ViewIds2.rcv_content;
      TvRecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = ViewIds2.tv_big_title;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_left;
      BoldTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = ViewIds2.tv_ok;
      BoldTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = ViewIds2.tv_right;
      BoldTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      id = ViewIds2.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds2.view_card_bottom;
      View viewCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBottom == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogBuyRecommendBinding((ConstraintLayout) rootView, group, ivIcon, ivTop,
          rcvContent, tvBigTitle, tvLeft, tvOk, tvRight, tvSubtitle, tvTitle, viewBg,
          viewCardBottom);
    }
    // id is the one set just before the failing lookup; getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
