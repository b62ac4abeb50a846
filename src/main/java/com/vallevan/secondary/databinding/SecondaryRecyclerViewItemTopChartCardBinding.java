package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

/**
 * Binding for the top chart card: cover, corner tag, rank number image, title and subtitle.
 */
public final class SecondaryRecyclerViewItemTopChartCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRankingCardContent;

  @NonNull
  public final BiliImageView bivRankingCardCover;

  @NonNull
  public final BiliImageView bivTag;

  @NonNull
  public final BiliImageView bivRankingContentNumber;

  @NonNull
  public final TextView tvRankingCardTitle;

  @NonNull
  public final TextView tvRankingCardSubtitle;

  private SecondaryRecyclerViewItemTopChartCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRankingCardContent, @NonNull BiliImageView bivRankingCardCover, @NonNull BiliImageView bivTag, @NonNull BiliImageView bivRankingContentNumber, @NonNull TextView tvRankingCardTitle, @NonNull TextView tvRankingCardSubtitle) {
    this.rootView = rootView;
    this.clRankingCardContent = clRankingCardContent;
    this.bivRankingCardCover = bivRankingCardCover;
    this.bivTag = bivTag;
    this.bivRankingContentNumber = bivRankingContentNumber;
    this.tvRankingCardTitle = tvRankingCardTitle;
    this.tvRankingCardSubtitle = tvRankingCardSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryRecyclerViewItemTopChartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryRecyclerViewItemTopChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_recycler_view_item_top_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryRecyclerViewItemTopChartCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.cl_ranking_card_content;
      ConstraintLayout clRankingCardContent = ViewBindings.findChildViewById(rootView, id);
      if (clRankingCardContent == null) {
        break missingId;
      }

      id = R.id.biv_ranking_card_cover;
      BiliImageView bivRankingCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingCardCover == null) {
        break missingId;
      }

      id = R.id.biv_tag;
      BiliImageView bivTag = ViewBindings.findChildViewById(rootView, id);
      if (bivTag == null) {
        break missingId;
      }

      id = R.id.biv_ranking_content_number;
      BiliImageView bivRankingContentNumber = ViewBindings.findChildViewById(rootView, id);
      if (bivRankingContentNumber == null) {
        break missingId;
      }

      id = R.id.tv_ranking_card_title;
      TextView tvRankingCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_ranking_card_subtitle;
      TextView tvRankingCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingCardSubtitle == null) {
        break missingId;
      }

      return new SecondaryRecyclerViewItemTopChartCardBinding((FrameLayout) rootView, clRankingCardContent, bivRankingCardCover, bivTag, bivRankingContentNumber, tvRankingCardTitle, tvRankingCardSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
