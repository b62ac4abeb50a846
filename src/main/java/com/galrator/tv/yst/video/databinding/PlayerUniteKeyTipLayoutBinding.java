/*
 * Binds a layout with a ConstraintLayout root that holds three ImageViews and three TextViews, and
 * exposes the root a second time as newGuide. inflate builds player_unite_key_tip_layout and hands
 * it to bind. bind resolves the six children in a fixed order, casting the root midway, and throws
 * a NullPointerException naming the first child it cannot find.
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

public final class PlayerUniteKeyTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGuide;

  @NonNull
  public final TextView bottomTextGuide;

  @NonNull
  public final ImageView imgGuide;

  /**
   * Same object that getRoot returns; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout newGuide;

  @NonNull
  public final ImageView topImgGuide;

  @NonNull
  public final TextView topTextGuide;

  @NonNull
  public final TextView topTextGuideLatter;

  private PlayerUniteKeyTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGuide, @NonNull TextView bottomTextGuide, @NonNull ImageView imgGuide,
      @NonNull ConstraintLayout newGuide, @NonNull ImageView topImgGuide,
      @NonNull TextView topTextGuide, @NonNull TextView topTextGuideLatter) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
    this.bottomTextGuide = bottomTextGuide;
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
  public static PlayerUniteKeyTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteKeyTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation. When it is false, the root comes back
    // unattached but, if parent is non-null, with LayoutParams built for that parent.
    View root = inflater.inflate(VideoLayoutIds.player_unite_key_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteKeyTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = VideoViewIds.bg_guide;
      ImageView bgGuide = rootView.findViewById(id);
      if (bgGuide == null) {
        break missingId;
      }

      id = VideoViewIds.bottom_text_guide;
      TextView bottomTextGuide = rootView.findViewById(id);
      if (bottomTextGuide == null) {
        break missingId;
      }

      id = VideoViewIds.img_guide;
      ImageView imgGuide = rootView.findViewById(id);
      if (imgGuide == null) {
        break missingId;
      }

      // No lookup is made here, so id keeps img_guide but is not read. The cast sits between
      // lookups: a root that is not a ConstraintLayout throws ClassCastException after the first
      // three children are found and before the last three are searched.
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

      return new PlayerUniteKeyTipLayoutBinding((ConstraintLayout) rootView, bgGuide,
          bottomTextGuide, imgGuide, newGuide, topImgGuide, topTextGuide, topTextGuideLatter);
    }
    // getResourceName returns the package:type/entry form, so a missing top_text_guide_latter
    // yields a message ending in id/top_text_guide_latter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
