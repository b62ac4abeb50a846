/*
 * Binds a layout with a ConstraintLayout root holding three ImageViews and two TextViews, and
 * exposes the root again as newGuide. It uses the same id constants as
 * PlayerUniteKeyTipLayoutBinding but has no bottom_text_guide. inflate builds
 * player_unite_key_tip_more_layout and calls bind, which checks the five children in order and
 * throws on the first one it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.video.VideoLayoutIds;
import com.galrator.tv.yst.video.VideoViewIds;

public final class PlayerUniteKeyTipMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGuide;

  @NonNull
  public final ImageView imgGuide;

  /**
   * Alias of the root view, so newGuide and getRoot refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout newGuide;

  @NonNull
  public final ImageView topImgGuide;

  @NonNull
  public final TextView topTextGuide;

  @NonNull
  public final TextView topTextGuideLatter;

  private PlayerUniteKeyTipMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGuide, @NonNull ImageView imgGuide, @NonNull ConstraintLayout newGuide,
      @NonNull ImageView topImgGuide, @NonNull TextView topTextGuide,
      @NonNull TextView topTextGuideLatter) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
    this.imgGuide = imgGuide;
    this.newGuide = newGuide;
    this.topImgGuide = topImgGuide;
    this.topTextGuide = topTextGuide;
    this.topTextGuideLatter = topTextGuideLatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteKeyTipMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller must add the returned root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteKeyTipMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoLayoutIds.player_unite_key_tip_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteKeyTipMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are shared with PlayerUniteKeyTipLayoutBinding, but findViewById searches only the
      // given root and its descendants. Binding this layout therefore picks up the other layout's
      // views only if that hierarchy is nested inside this root.
      id = VideoViewIds.bg_guide;
      ImageView bgGuide = rootView.findViewById(id);
      if (bgGuide == null) {
        break missingId;
      }

      id = VideoViewIds.img_guide;
      ImageView imgGuide = rootView.findViewById(id);
      if (imgGuide == null) {
        break missingId;
      }

      // The root is cast here without a lookup, so id still holds img_guide but is not read. A
      // root of another type throws ClassCastException before top_img_guide is searched.
      ConstraintLayout newGuide = (ConstraintLayout) rootView;

      id = VideoViewIds.top_img_guide;
      ImageView topImgGuide = rootView.findViewById(id);
      if (topImgGuide == null) {
        break missingId;
      }

      id = VideoViewIds.top_text_guide;
      TextView topTextGuide = rootView.findViewById(id);
      if (topTextGuide == null) {
        break missingId;
      }

      id = VideoViewIds.top_text_guide_latter;
      TextView topTextGuideLatter = rootView.findViewById(id);
      if (topTextGuideLatter == null) {
        break missingId;
      }

      return new PlayerUniteKeyTipMoreLayoutBinding((ConstraintLayout) rootView, bgGuide, imgGuide,
          newGuide, topImgGuide, topTextGuide, topTextGuideLatter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
