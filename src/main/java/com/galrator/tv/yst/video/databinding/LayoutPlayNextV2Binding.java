/*
 * Binds a layout with a FrameLayout root holding three ViewStub placeholders: cls_pgc, cls_ugc and
 * fl_next_ep. inflate builds layout_play_next_v2 and passes the root to bind, which requires all
 * three stubs and throws naming the first one it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.video.VideoLayoutIds;
import com.galrator.tv.yst.video.VideoViewIds;

public final class LayoutPlayNextV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated. After that, this field still points
   * at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub clsPgc;

  @NonNull
  public final ViewStub clsUgc;

  @NonNull
  public final ViewStub flNextEp;

  private LayoutPlayNextV2Binding(@NonNull FrameLayout rootView, @NonNull ViewStub clsPgc,
      @NonNull ViewStub clsUgc, @NonNull ViewStub flNextEp) {
    this.rootView = rootView;
    this.clsPgc = clsPgc;
    this.clsUgc = clsUgc;
    this.flNextEp = flNextEp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayNextV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayNextV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoLayoutIds.layout_play_next_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayNextV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Once a stub has been inflated it is no longer in the tree. bind must therefore run before
      // any stub is inflated, or this lookup no longer yields that stub.
      id = VideoViewIds.cls_pgc;
      ViewStub clsPgc = rootView.findViewById(id);
      if (clsPgc == null) {
        break missingId;
      }

      id = VideoViewIds.cls_ugc;
      ViewStub clsUgc = rootView.findViewById(id);
      if (clsUgc == null) {
        break missingId;
      }

      id = VideoViewIds.fl_next_ep;
      ViewStub flNextEp = rootView.findViewById(id);
      if (flNextEp == null) {
        break missingId;
      }

      return new LayoutPlayNextV2Binding((FrameLayout) rootView, clsPgc, clsUgc, flNextEp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
