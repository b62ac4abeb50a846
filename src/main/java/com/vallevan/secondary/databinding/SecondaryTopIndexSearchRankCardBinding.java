package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

/**
 * Binding for the top index rank card: a cover image with an overlay image on a FrameLayout root.
 */
public final class SecondaryTopIndexSearchRankCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivIndexBg;

  @NonNull
  public final BiliImageView ivIndexOverlap;

  private SecondaryTopIndexSearchRankCardBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView ivIndexBg, @NonNull BiliImageView ivIndexOverlap) {
    this.rootView = rootView;
    this.ivIndexBg = ivIndexBg;
    this.ivIndexOverlap = ivIndexOverlap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryTopIndexSearchRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryTopIndexSearchRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_top_index_search_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryTopIndexSearchRankCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.iv_index_bg;
      BiliImageView ivIndexBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexBg == null) {
        break missingId;
      }

      id = R.id.iv_index_overlap;
      BiliImageView ivIndexOverlap = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexOverlap == null) {
        break missingId;
      }

      return new SecondaryTopIndexSearchRankCardBinding((FrameLayout) rootView, ivIndexBg, ivIndexOverlap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
