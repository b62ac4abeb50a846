/*
 * Binds a FrameLayout-rooted layout to typed references for eight child views, so callers can use
 * public final fields instead of repeated ID lookups. Callers either use an inflate overload,
 * which creates the layout and hands its root to bind, or pass an existing root straight to bind.
 * bind checks each required child in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so a returned binding never holds a null field.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes2;

import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar;
import com.galrator.tv.yst.widget.IdvShadeView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.SplashFeedTip;

public final class FragmentIndividuationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ViewStub as it was found at bind time. Once the stub is inflated, Android replaces
   * it in the hierarchy, and this field still points at the detached stub rather than at the
   * inflated view.
   */
  @NonNull
  public final ViewStub countDownStub;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final MainPlayView playView;

  @NonNull
  public final BaseRecyclerView rvList;

  @NonNull
  public final SplashFeedTip splashAdTip;

  @NonNull
  public final IdvBottomBar tabBr;

  @NonNull
  public final View vPlaceHolder;

  @NonNull
  public final IdvShadeView vShade;

  private FragmentIndividuationBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub countDownStub, @NonNull FrameLayout flContent,
      @NonNull MainPlayView playView, @NonNull BaseRecyclerView rvList,
      @NonNull SplashFeedTip splashAdTip, @NonNull IdvBottomBar tabBr,
      @NonNull View vPlaceHolder, @NonNull IdvShadeView vShade) {
    this.rootView = rootView;
    this.countDownStub = countDownStub;
    this.flContent = flContent;
    this.playView = playView;
    this.rvList = rvList;
    this.splashAdTip = splashAdTip;
    this.tabBr = tabBr;
    this.vPlaceHolder = vPlaceHolder;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndividuationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root starts detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndividuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false because inflate would otherwise return parent instead of the new layout, and bind
    // needs the layout's own root.
    View root = inflater.inflate(LayoutRes2.fragmentIndividuation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndividuationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the missing
    // ID. For example, if playView is absent, the first two lookups succeed and id ends as
    // IdRes.playView. rvList and the views after it are then never checked.
    missingId: {
      id = IdRes.countDownStub;
      ViewStub countDownStub = ViewBindings.findChildViewById(rootView, id);
      if (countDownStub == null) {
        break missingId;
      }

      id = IdRes.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = IdRes.playView;
      MainPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = IdRes.rvList;
      BaseRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = IdRes.splashAdTip;
      SplashFeedTip splashAdTip = ViewBindings.findChildViewById(rootView, id);
      if (splashAdTip == null) {
        break missingId;
      }

      id = IdRes.tabBr;
      IdvBottomBar tabBr = ViewBindings.findChildViewById(rootView, id);
      if (tabBr == null) {
        break missingId;
      }

      id = IdRes.vPlaceHolder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      id = IdRes.vShade;
      IdvShadeView vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // even when every child was found.
      return new FragmentIndividuationBinding((FrameLayout) rootView, countDownStub, flContent,
          playView, rvList, splashAdTip, tabBr, vPlaceHolder, vShade);
    }
    // Reached only through a break. getResourceName turns the integer ID back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
