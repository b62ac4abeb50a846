/*
 * Inflates or wraps the fragment_live_square layout, whose root is a FrameLayout, and exposes nine
 * of its descendants as typed fields. These are two TvRecyclerView lists, a MainPlayView, two
 * titles, a ConstraintLayout, a LinearLayout, a Space and a ViewStub. Both inflate overloads hand
 * the new view to bind. bind resolves every child by ID in a fixed order and stops at the first
 * absent one with a NullPointerException carrying its resource name. Every field is filled only
 * when all nine lookups succeed.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentLiveSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final LinearLayout llCardList;

  @NonNull
  public final TvRecyclerView mCardListRv;

  @NonNull
  public final TvRecyclerView mGroupRv;

  @NonNull
  public final MainPlayView mainPlayView;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final ConstraintLayout topLayer;

  @NonNull
  public final TextView tvCardRvTitle;

  @NonNull
  public final ViewStub vsLivePayGuide;

  private FragmentLiveSquareBinding(@NonNull FrameLayout rootView, @NonNull Space leftSpace,
      @NonNull LinearLayout llCardList, @NonNull TvRecyclerView mCardListRv,
      @NonNull TvRecyclerView mGroupRv, @NonNull MainPlayView mainPlayView,
      @NonNull TextView pageTitleTv, @NonNull ConstraintLayout topLayer,
      @NonNull TextView tvCardRvTitle, @NonNull ViewStub vsLivePayGuide) {
    this.rootView = rootView;
    this.leftSpace = leftSpace;
    this.llCardList = llCardList;
    this.mCardListRv = mCardListRv;
    this.mGroupRv = mGroupRv;
    this.mainPlayView = mainPlayView;
    this.pageTitleTv = pageTitleTv;
    this.topLayer = topLayer;
    this.tvCardRvTitle = tvCardRvTitle;
    this.vsLivePayGuide = vsLivePayGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done by addView below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_live_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSquareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one updates id first, so the exception reports the
    // first absent view. For example, if leftSpace and llCardList are found but mCardListRv is
    // absent, id ends as ViewIds.mCardListRv and the remaining six IDs are never checked.
    missingId: {
      id = ViewIds.leftSpace;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = ViewIds.llCardList;
      LinearLayout llCardList = ViewBindings.findChildViewById(rootView, id);
      if (llCardList == null) {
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

      id = ViewIds.pageTitleTv;
      TextView pageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = ViewIds.topLayer;
      ConstraintLayout topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      id = ViewIds.tvCardRvTitle;
      TextView tvCardRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRvTitle == null) {
        break missingId;
      }

      id = ViewIds.vsLivePayGuide;
      ViewStub vsLivePayGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsLivePayGuide == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The FrameLayout cast of the root is the last
      // check, so a missing child is reported before a wrong root type.
      return new FragmentLiveSquareBinding((FrameLayout) rootView, leftSpace, llCardList,
          mCardListRv, mGroupRv, mainPlayView, pageTitleTv, topLayer, tvCardRvTitle,
          vsLivePayGuide);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
