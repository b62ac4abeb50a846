/*
 * Binds the skip screen layout, exposing its title, suggestion text and cover image, with skipRoot
 * aliasing the root. bind takes the root without a lookup, then checks three children by ID and
 * throws on the first one absent, naming it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class ActivityAdvancePaySkipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both come from casting the root passed to bind.
   */
  @NonNull
  public final FrameLayout skipRoot;

  @NonNull
  public final TextView skipSug;

  @NonNull
  public final TextView skipTitle;

  @NonNull
  public final ScalableImageView videoCover;

  private ActivityAdvancePaySkipBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout skipRoot, @NonNull TextView skipSug, @NonNull TextView skipTitle,
      @NonNull ScalableImageView videoCover) {
    this.rootView = rootView;
    this.skipRoot = skipRoot;
    this.skipSug = skipSug;
    this.skipTitle = skipTitle;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancePaySkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancePaySkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advance_pay_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancePaySkipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup, so the root's type is checked first: a root that is not a
      // FrameLayout fails with ClassCastException before any missing-view error can appear.
      FrameLayout skipRoot = (FrameLayout) rootView;

      id = R.id.skip_sug;
      TextView skipSug = rootView.findViewById(id);
      if (skipSug == null) {
        break missingId;
      }

      id = R.id.skip_title;
      TextView skipTitle = rootView.findViewById(id);
      if (skipTitle == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so this finds the cover inside
      // the skip layout even though the pack layout uses the same ID.
      id = R.id.video_cover;
      ScalableImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      return new ActivityAdvancePaySkipBinding((FrameLayout) rootView, skipRoot, skipSug,
          skipTitle, videoCover);
    }
    // Reports the resource name of the last ID tried, which is the first absent view in the order
    // skip_sug, skip_title, video_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
