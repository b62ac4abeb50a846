/*
 * Wraps the layout_dolby_tips layout: a FrameLayout root holding one TvTextView with id
 * tv_dolby_tip. The inflate overloads inflate the layout and pass the root to bind. bind does the
 * single lookup and either builds the binding or throws NullPointerException with the missing id's
 * resource name.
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

public final class LayoutDolbyTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvTextView tvDolbyTip;

  private LayoutDolbyTipsBinding(@NonNull FrameLayout rootView,
      @NonNull TvTextView tvDolbyTip) {
    this.rootView = rootView;
    this.tvDolbyTip = tvDolbyTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDolbyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDolbyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, addView below attaches it, and parent must
    // then be non-null.
    View root = inflater.inflate(LayoutIds.layout_dolby_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDolbyTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_dolby_tip;
      // The search covers the root and its descendants, so the TvTextView may be nested at any
      // depth.
      TvTextView tvDolbyTip = rootView.findViewById(id);
      if (tvDolbyTip == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after the lookup succeeds.
      return new LayoutDolbyTipsBinding((FrameLayout) rootView, tvDolbyTip);
    }
    // Reached only when tv_dolby_tip was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
