/*
 * Holds typed references into the recycler_view_item_part_image_episode layout: a badge, a play
 * container, a Lottie animation, a ScalableImageView cover and a SelectedBoldTextView name.
 * inflate builds the view tree and delegates to bind. bind looks up the five children one after
 * another, builds the holder only when every lookup returns a view, and otherwise reports the
 * first missing id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.MenuBadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.SelectedBoldTextView;

public final class RecyclerViewItemPartImageEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuBadgeView uiBv;

  @NonNull
  public final FrameLayout uiFlPlay;

  @NonNull
  public final LottieAnimationView uiLv;

  @NonNull
  public final ScalableImageView uiSvCover;

  @NonNull
  public final SelectedBoldTextView uiTvName;

  private RecyclerViewItemPartImageEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull MenuBadgeView uiBv, @NonNull FrameLayout uiFlPlay, @NonNull LottieAnimationView uiLv,
      @NonNull ScalableImageView uiSvCover, @NonNull SelectedBoldTextView uiTvName) {
    this.rootView = rootView;
    this.uiBv = uiBv;
    this.uiFlPlay = uiFlPlay;
    this.uiLv = uiLv;
    this.uiSvCover = uiSvCover;
    this.uiTvName = uiTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemPartImageEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemPartImageEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the item root. The parent is
    // only used to resolve layout parameters until the manual addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_view_item_part_image_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemPartImageEpisodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is ui_bv, ui_fl_play, ui_lv, ui_sv_cover, ui_tv_name. id is set before each
      // lookup, so it always names the view that the next null check concerns.
      id = R.id.ui_bv;
      MenuBadgeView uiBv = rootView.findViewById(id);
      if (uiBv == null) {
        break missingId;
      }
      id = R.id.ui_fl_play;
      FrameLayout uiFlPlay = rootView.findViewById(id);
      if (uiFlPlay == null) {
        break missingId;
      }
      id = R.id.ui_lv;
      LottieAnimationView uiLv = rootView.findViewById(id);
      if (uiLv == null) {
        break missingId;
      }
      // The local's declared type decides the view type returned by the generic findViewById. If
      // the layout puts a different view class under ui_sv_cover, the assignment throws
      // ClassCastException rather than the missing-view error.
      id = R.id.ui_sv_cover;
      ScalableImageView uiSvCover = rootView.findViewById(id);
      if (uiSvCover == null) {
        break missingId;
      }
      id = R.id.ui_tv_name;
      SelectedBoldTextView uiTvName = rootView.findViewById(id);
      if (uiTvName == null) {
        break missingId;
      }
      // Reached only when all five lookups returned views. The root cast is deferred to this
      // point, so a non-FrameLayout root fails only after the children are found.
      return new RecyclerViewItemPartImageEpisodeBinding((FrameLayout) rootView, uiBv, uiFlPlay,
          uiLv, uiSvCover, uiTvName);
    }
    // Example: if ui_lv resolves but ui_sv_cover does not, the break leaves id at ui_sv_cover.
    // ui_tv_name is never searched, and the message names ui_sv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
