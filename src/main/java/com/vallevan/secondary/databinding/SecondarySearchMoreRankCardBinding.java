package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

/**
 * Binding for the OGV rank card: three stacked covers and a topic icon in the top container, title and subtitle in the bottom one.
 */
public final class SecondarySearchMoreRankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final BiliImageView ivBook1;

  @NonNull
  public final BiliImageView ivBook2;

  @NonNull
  public final BiliImageView ivBook3;

  @NonNull
  public final BiliImageView ivOgvTopicIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  private SecondarySearchMoreRankCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTopContainer, @NonNull FrameLayout flBottomContainer, @NonNull BiliImageView ivBook1, @NonNull BiliImageView ivBook2, @NonNull BiliImageView ivBook3, @NonNull BiliImageView ivOgvTopicIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.flTopContainer = flTopContainer;
    this.flBottomContainer = flBottomContainer;
    this.ivBook1 = ivBook1;
    this.ivBook2 = ivBook2;
    this.ivBook3 = ivBook3;
    this.ivOgvTopicIcon = ivOgvTopicIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondarySearchMoreRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondarySearchMoreRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_search_more_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondarySearchMoreRankCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_book1;
      BiliImageView ivBook1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBook1 == null) {
        break missingId;
      }

      id = R.id.iv_book2;
      BiliImageView ivBook2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBook2 == null) {
        break missingId;
      }

      id = R.id.iv_book3;
      BiliImageView ivBook3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBook3 == null) {
        break missingId;
      }

      id = R.id.iv_ogv_topic_icon;
      BiliImageView ivOgvTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOgvTopicIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new SecondarySearchMoreRankCardBinding((LinearLayout) rootView, flTopContainer, flBottomContainer, ivBook1, ivBook2, ivBook3, ivOgvTopicIcon, tvTitle, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
