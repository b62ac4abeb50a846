package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

/**
 * Binding for the folded large-logo topbar item: a FrameLayout root with the static logo, its
 * animated variant, a bottom-right badge and a red dot.
 */
public final class YstuiTopbarItemFoldedLargeLogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivLogo;

  @NonNull
  public final BiliImageView bivRightBottomIcon;

  @NonNull
  public final LottieAnimationView lottieLogo;

  @NonNull
  public final View viewRedDot;

  private YstuiTopbarItemFoldedLargeLogoBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivLogo, @NonNull BiliImageView bivRightBottomIcon,
      @NonNull LottieAnimationView lottieLogo, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.bivLogo = bivLogo;
    this.bivRightBottomIcon = bivRightBottomIcon;
    this.lottieLogo = lottieLogo;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemFoldedLargeLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemFoldedLargeLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ystui_topbar_item_folded_large_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemFoldedLargeLogoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bivLogo;
      BiliImageView bivLogo = ViewBindings.findChildViewById(rootView, id);
      if (bivLogo == null) {
        break missingId;
      }

      id = R.id.bivRightBottomIcon;
      BiliImageView bivRightBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivRightBottomIcon == null) {
        break missingId;
      }

      id = R.id.lottieLogo;
      LottieAnimationView lottieLogo = ViewBindings.findChildViewById(rootView, id);
      if (lottieLogo == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      return new YstuiTopbarItemFoldedLargeLogoBinding((FrameLayout) rootView, bivLogo,
          bivRightBottomIcon, lottieLogo, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
