/*
 * Wraps the layout_buffering layout: a FrameLayout root holding one TvTextView with id
 * buffering_tips. Both inflate overloads inflate the layout and pass the root to bind. bind does
 * the single lookup and either builds the binding or throws NullPointerException naming
 * buffering_tips.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.TvTextView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutBufferingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvTextView bufferingTips;

  private LayoutBufferingBinding(@NonNull FrameLayout rootView,
      @NonNull TvTextView bufferingTips) {
    this.rootView = rootView;
    this.bufferingTips = bufferingTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBufferingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBufferingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added with addView, so one path serves both
    // cases. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_buffering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBufferingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.buffering_tips;
      TvTextView bufferingTips = rootView.findViewById(id);
      if (bufferingTips == null) {
        // Skips the return, so control reaches the code that reports buffering_tips as missing.
        break missingId;
      }

      // The cast happens only here, so a root that is not a FrameLayout throws ClassCastException.
      return new LayoutBufferingBinding((FrameLayout) rootView, bufferingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
