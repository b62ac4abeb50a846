/*
 * Binds the views of the layout LayoutIds.fragment_ugc_channel to typed, non-null fields. inflate
 * builds the view tree and passes its root to bind. bind looks up six child views by ID in a fixed
 * order, stops at the first it cannot find and throws a NullPointerException naming that resource.
 * Only when all six are found does bind cast the root to FrameLayout and construct the binding.
 */
package com.vallevan.tab.databinding;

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

import com.galrator.tv.yst.widget.IdvShadeView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentUgcChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final TvRecyclerView mCardListRv;

  @NonNull
  public final TvRecyclerView mGroupRv;

  @NonNull
  public final MainPlayView mainPlayView;

  @NonNull
  public final FrameLayout topLayer;

  @NonNull
  public final IdvShadeView vShade;

  private FragmentUgcChannelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listContent, @NonNull TvRecyclerView mCardListRv,
      @NonNull TvRecyclerView mGroupRv, @NonNull MainPlayView mainPlayView,
      @NonNull FrameLayout topLayer, @NonNull IdvShadeView vShade) {
    this.rootView = rootView;
    this.listContent = listContent;
    this.mCardListRv = mCardListRv;
    this.mGroupRv = mGroupRv;
    this.mainPlayView = mainPlayView;
    this.topLayer = topLayer;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUgcChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUgcChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root rather than parent, while a
    // non-null parent still supplies the root's LayoutParams. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_ugc_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed; the first
    // missing view in this order is the one reported.
    missingId: {
      id = ViewIds.listContent;
      FrameLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = ViewIds.mCardListRv;
      TvRecyclerView mCardListRv = ViewBindings.findChildViewById(rootView, id);
      if (mCardListRv == null) {
        break missingId;
      }

      id = ViewIds.mGroupRv;
      TvRecyclerView mGroupRv = ViewBindings.findChildViewById(rootView, id);
      if (mGroupRv == null) {
        break missingId;
      }

      id = ViewIds.mainPlayView;
      MainPlayView mainPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayView == null) {
        break missingId;
      }

      id = ViewIds.topLayer;
      FrameLayout topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      // v_shade is the last lookup, so it is reported missing only when the five lookups before it
      // succeeded.
      id = ViewIds.v_shade;
      IdvShadeView vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // The FrameLayout cast runs only here, after all lookups, so a missing child is reported
      // before a root of the wrong class can throw ClassCastException.
      return new FragmentUgcChannelBinding((FrameLayout) rootView, listContent, mCardListRv,
          mGroupRv, mainPlayView, topLayer, vShade);
    }
    // getResourceName turns the failed ID into its full package:type/entry name and throws
    // Resources.NotFoundException if no such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
