package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.vallevan.secondary.R;

/**
 * Typed references to the views of secondary_search_tab_word_item_layout: the word, its image
 * corner mark and its animated corner mark.
 */
public final class SecondarySearchTabWordItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivLabel;

  @NonNull
  public final LottieAnimationView lottieTagView;

  @NonNull
  public final TextView tvTabText;

  private SecondarySearchTabWordItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivLabel, @NonNull LottieAnimationView lottieTagView,
      @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.bivLabel = bivLabel;
    this.lottieTagView = lottieTagView;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondarySearchTabWordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondarySearchTabWordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_search_tab_word_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondarySearchTabWordItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.biv_label;
      BiliImageView bivLabel = ViewBindings.findChildViewById(rootView, id);
      if (bivLabel == null) {
        break missingId;
      }

      id = R.id.lottie_tag_view;
      LottieAnimationView lottieTagView = ViewBindings.findChildViewById(rootView, id);
      if (lottieTagView == null) {
        break missingId;
      }

      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      return new SecondarySearchTabWordItemLayoutBinding((LinearLayout) rootView, bivLabel,
          lottieTagView, tvTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
