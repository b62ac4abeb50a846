/*
 * Binds the live-bar layout, a RelativeLayout root holding one MarqueeHorizontalTextView. inflate
 * inflates it unattached and adds it to the parent when attachToParent is set, then calls bind.
 * bind finds the text view by ID and throws a NullPointerException naming the ID if it is absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.video.service.helpers.MarqueeHorizontalTextView;

public final class PlayerUniteBottomFlyLiveBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeHorizontalTextView tvScroll;

  private PlayerUniteBottomFlyLiveBarBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeHorizontalTextView tvScroll) {
    this.rootView = rootView;
    this.tvScroll = tvScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteBottomFlyLiveBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, with no layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteBottomFlyLiveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.player_unite_bottom_fly_live_bar, parent, false);
    // Attachment happens here rather than in the inflater; parent must be non-null for this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteBottomFlyLiveBarBinding bind(@NonNull View rootView) {
    int id;
    // If tv_scroll is not found, the break skips the constructor and the code below turns the ID
    // into its resource name for the error.
    missingId: {
      id = IdRes9.tv_scroll;
      MarqueeHorizontalTextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new PlayerUniteBottomFlyLiveBarBinding((RelativeLayout) rootView, tvScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
