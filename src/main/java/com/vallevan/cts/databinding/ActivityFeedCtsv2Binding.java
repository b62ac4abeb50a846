/*
 * Wraps a feed screen layout whose root is a FrameLayout and gives typed access to its four views,
 * each found once by id. inflate builds the view tree and hands it to bind, which checks every
 * required view and fails fast when one is absent.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.ui.continuous.widget.FeedAndUpList;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class ActivityFeedCtsv2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FeedAndUpList dynamicTwoList;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  @NonNull
  public final FrameLayout videoPlay;

  private ActivityFeedCtsv2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull FeedAndUpList dynamicTwoList,
      @NonNull UniteTitleCoverLayout uniteCoverLayout, @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dynamicTwoList = dynamicTwoList;
    this.uniteCoverLayout = uniteCoverLayout;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedCtsv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedCtsv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // root by hand; passing true with a null parent throws on addView.
    View root = inflater.inflate(LayoutIds.activityFeedCtsv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedCtsv2Binding bind(@NonNull View rootView) {
    // id always holds the id searched last, so the break below reports the first view that was
    // missing.
    int id;
    missingId: {
      // contentLayout is the root itself, not a child, so bind needs a FrameLayout root or this
      // cast throws ClassCastException.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ViewIds.dynamicTwoList;
      FeedAndUpList dynamicTwoList = rootView.findViewById(id);
      if (dynamicTwoList == null) {
        break missingId;
      }

      id = ViewIds.uniteCoverLayout;
      UniteTitleCoverLayout uniteCoverLayout = rootView.findViewById(id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = ViewIds.videoPlay;
      FrameLayout videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      return new ActivityFeedCtsv2Binding((FrameLayout) rootView, contentLayout, dynamicTwoList,
          uniteCoverLayout, videoPlay);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
