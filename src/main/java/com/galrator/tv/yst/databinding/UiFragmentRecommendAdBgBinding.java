/*
 * Gives typed access to the views of the ui_fragment_recommend_ad_bg layout. Either inflate
 * overload builds the view tree from that resource and passes its root to bind. bind finds each
 * required child by id and returns a binding that holds them, or throws naming the first id it
 * could not find. The root ConstraintLayout is stored both as rootView and as clAdSaleRoot, so
 * both fields point at one view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class UiFragmentRecommendAdBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdSaleRoot;

  @NonNull
  public final BiliImageView coverBg;

  @NonNull
  public final TextView tvSaleName;

  @NonNull
  public final TextView tvSkipAd;

  private UiFragmentRecommendAdBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdSaleRoot, @NonNull BiliImageView coverBg,
      @NonNull TextView tvSaleName, @NonNull TextView tvSkipAd) {
    this.rootView = rootView;
    this.clAdSaleRoot = clAdSaleRoot;
    this.coverBg = coverBg;
    this.tvSaleName = tvSaleName;
    this.tvSkipAd = tvSkipAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFragmentRecommendAdBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentRecommendAdBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it.
    // Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_fragment_recommend_ad_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFragmentRecommendAdBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself doubles as clAdSaleRoot, and this cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      ConstraintLayout clAdSaleRoot = (ConstraintLayout) rootView;

      // Each lookup stores its id before searching. If both tv_sale_name and tv_skip_ad are
      // absent, id still holds tv_sale_name when the block is left, so the exception reports that
      // earlier one.
      id = R.id.cover_bg;
      BiliImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.tv_sale_name;
      TextView tvSaleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleName == null) {
        break missingId;
      }

      id = R.id.tv_skip_ad;
      TextView tvSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAd == null) {
        break missingId;
      }

      return new UiFragmentRecommendAdBgBinding((ConstraintLayout) rootView, clAdSaleRoot, coverBg,
          tvSaleName, tvSkipAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
