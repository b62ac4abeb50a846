package com.galrator.tv.yst.databinding;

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
import com.galrator.tv.yst.R;

/**
 * Binding for the unfolded marketing topbar item: a horizontal LinearLayout root with the static
 * logo, its animated variant and the marketing text.
 */
public final class YstuiTopbarItemUnfoldedMarketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivLogo;

  @NonNull
  public final LottieAnimationView lottieLogo;

  @NonNull
  public final TextView tvMarketingText;

  private YstuiTopbarItemUnfoldedMarketingBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivLogo, @NonNull LottieAnimationView lottieLogo,
      @NonNull TextView tvMarketingText) {
    this.rootView = rootView;
    this.bivLogo = bivLogo;
    this.lottieLogo = lottieLogo;
    this.tvMarketingText = tvMarketingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ystui_topbar_item_unfolded_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedMarketingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bivLogo;
      BiliImageView bivLogo = ViewBindings.findChildViewById(rootView, id);
      if (bivLogo == null) {
        break missingId;
      }

      id = R.id.lottieLogo;
      LottieAnimationView lottieLogo = ViewBindings.findChildViewById(rootView, id);
      if (lottieLogo == null) {
        break missingId;
      }

      id = R.id.tvMarketingText;
      TextView tvMarketingText = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingText == null) {
        break missingId;
      }

      return new YstuiTopbarItemUnfoldedMarketingBinding((LinearLayout) rootView, bivLogo,
          lottieLogo, tvMarketingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
