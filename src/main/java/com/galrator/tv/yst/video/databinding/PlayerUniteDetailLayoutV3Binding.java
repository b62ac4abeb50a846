/*
 * Keeps direct references to the views of the player_unite_detail_layout_v3 layout, whose root is
 * a FrameLayout. A caller gets an instance from inflate, which loads the layout and passes its
 * root to bind, or from bind alone on a root inflated elsewhere. bind resolves every required
 * child by id before the private constructor runs, so a built instance never holds a null view.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.video.unite.ui.BottomVerticalViewV2;

public final class PlayerUniteDetailLayoutV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomVerticalViewV2 bottomView;

  @NonNull
  public final LottieAnimationView channelLottie;

  @NonNull
  public final TextView channelStr;

  @NonNull
  public final View detailBg;

  /**
   * This field keeps the ViewStub object itself. Once the stub is inflated, the stub is replaced
   * in the hierarchy, so the inflated content must be taken from the ViewStub.inflate() result.
   */
  @NonNull
  public final ViewStub vsTopLayout;

  private PlayerUniteDetailLayoutV3Binding(@NonNull FrameLayout rootView,
      @NonNull BottomVerticalViewV2 bottomView, @NonNull LottieAnimationView channelLottie,
      @NonNull TextView channelStr, @NonNull View detailBg, @NonNull ViewStub vsTopLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.channelLottie = channelLottie;
    this.channelStr = channelStr;
    this.detailBg = detailBg;
    this.vsTopLayout = vsTopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteDetailLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteDetailLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand below, but a
    // non-null parent still supplies layout params. Passing attachToParent true with a null parent
    // fails in addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.player_unite_detail_layout_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteDetailLayoutV3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before testing the view, so a break leaves id naming the first
    // missing view. When several views are absent, the lookup order decides which one is reported.
    missingId: {
      id = ViewIds.bottom_View;
      BottomVerticalViewV2 bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.channelLottie;
      LottieAnimationView channelLottie = ViewBindings.findChildViewById(rootView, id);
      if (channelLottie == null) {
        break missingId;
      }

      id = ViewIds.channelStr;
      TextView channelStr = ViewBindings.findChildViewById(rootView, id);
      if (channelStr == null) {
        break missingId;
      }

      id = ViewIds.detail_bg;
      View detailBg = ViewBindings.findChildViewById(rootView, id);
      if (detailBg == null) {
        break missingId;
      }

      id = ViewIds.vs_top_layout;
      ViewStub vsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsTopLayout == null) {
        break missingId;
      }

      // This cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new PlayerUniteDetailLayoutV3Binding((FrameLayout) rootView, bottomView, channelLottie,
          channelStr, detailBg, vsTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
