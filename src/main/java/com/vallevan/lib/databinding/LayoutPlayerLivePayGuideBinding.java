/*
 * Wraps layout_player_live_pay_guide, a FrameLayout root holding one LivePayGuideView, and exposes
 * that child as a field. The inflate overloads create the root, optionally add it to parent, and
 * hand it to bind. bind finds the child by id and throws a NullPointerException naming the id if
 * it is missing.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.unite.LivePayGuideView;

public final class LayoutPlayerLivePayGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LivePayGuideView livePayGuideView;

  private LayoutPlayerLivePayGuideBinding(@NonNull FrameLayout rootView,
      @NonNull LivePayGuideView livePayGuideView) {
    this.rootView = rootView;
    this.livePayGuideView = livePayGuideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerLivePayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerLivePayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching sizes the root for parent; the manual add below
    // only happens on request.
    View root = inflater.inflate(LayoutRes3.layout_player_live_pay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerLivePayGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a missing livePayGuideView is the single case that reaches the
      // throw below.
      id = IdRes3.livePayGuideView;
      LivePayGuideView livePayGuideView = ViewBindings.findChildViewById(rootView, id);
      if (livePayGuideView == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException even
      // after the child was found.
      return new LayoutPlayerLivePayGuideBinding((FrameLayout) rootView, livePayGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
