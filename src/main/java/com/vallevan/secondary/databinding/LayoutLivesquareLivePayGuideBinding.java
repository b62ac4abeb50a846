/*
 * Binds the live-square pay-guide layout, a FrameLayout root containing one LivePayGuideView that
 * is exposed as a public field. Either inflate overload creates the tree and passes it to bind,
 * the single place that resolves and checks the child. The binding holds nothing but these two
 * view references.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.unite.LivePayGuideView;

public final class LayoutLivesquareLivePayGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guaranteed non-null because bind throws instead of building a binding without it.
   */
  @NonNull
  public final LivePayGuideView livePayGuideView;

  private LayoutLivesquareLivePayGuideBinding(@NonNull FrameLayout rootView,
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
  public static LayoutLivesquareLivePayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivesquareLivePayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent; the later addView attaches while bind still gets this layout's own root.
    View root = inflater.inflate(LayoutIds.layout_livesquare_live_pay_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivesquareLivePayGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.livePayGuideView;
      LivePayGuideView livePayGuideView = ViewBindings.findChildViewById(rootView, id);
      if (livePayGuideView == null) {
        break missingId;
      }

      return new LayoutLivesquareLivePayGuideBinding((FrameLayout) rootView, livePayGuideView);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
