/*
 * Wraps an inflated seek-thumbnail layout, exposing its root RelativeLayout plus a LinearLayout
 * and a ThumLineScroll found inside it. Both inflate overloads load the layout and hand the root
 * to bind, which looks up each child by ID and builds the binding only when both are found.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.player.thumnail.ThumLineScroll;
import com.galrator.tv.yst.video.PlayerSeekThumbnailIds;
import com.galrator.tv.yst.video.PlayerLayoutIds;

/**
 * 缩略图控件声明
 */
public final class BiliAppPlayerSeekThumbnailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout thumbnailList;

  @NonNull
  public final ThumLineScroll thumbnailScrool;

  private BiliAppPlayerSeekThumbnailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout thumbnailList, @NonNull ThumLineScroll thumbnailScrool) {
    this.rootView = rootView;
    this.thumbnailList = thumbnailList;
    this.thumbnailScrool = thumbnailScrool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliAppPlayerSeekThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliAppPlayerSeekThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, leaving attachment to
    // the check below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(PlayerLayoutIds.bili_app_player_seek_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliAppPlayerSeekThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view not found, which the code after the block reports.
    missingId: {
      id = PlayerSeekThumbnailIds.thumbnail_list;
      LinearLayout thumbnailList = rootView.findViewById(id);
      if (thumbnailList == null) {
        break missingId;
      }

      id = PlayerSeekThumbnailIds.thumbnail_scrool;
      ThumLineScroll thumbnailScrool = rootView.findViewById(id);
      if (thumbnailScrool == null) {
        break missingId;
      }

      // The root itself is cast, so bind expects a view whose root is a RelativeLayout.
      return new BiliAppPlayerSeekThumbnailBinding((RelativeLayout) rootView, thumbnailList,
          thumbnailScrool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
