/*
 * Binds the activity_main_controller layout to typed final fields so callers can reach its views
 * without looking them up by id. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves eight children by id under a FrameLayout root and stops at the first one
 * it cannot find. The binding only holds references and does not change the views.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.FixedViewPager;
import com.galrator.tv.yst.widget.indicator.MagicIndicator;

public final class ActivityMainControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgArea;

  @NonNull
  public final LinearLayout llBroadsideEntrance;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This field and vsAd hold ViewStub objects, not the views they inflate into. After
   * ViewStub.inflate() the stub removes itself from the hierarchy, so the inflated view has to be
   * taken from that call's return value.
   */
  @NonNull
  public final ViewStub stubTopBarFragmentContainer;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FixedViewPager viewPager;

  @NonNull
  public final ViewStub vsAd;

  private ActivityMainControllerBinding(@NonNull FrameLayout rootView, @NonNull BiliImageView bgArea,
      @NonNull LinearLayout llBroadsideEntrance, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewStub stubTopBarFragmentContainer, @NonNull LinearLayout titleContainer,
      @NonNull LinearLayout topBar, @NonNull FixedViewPager viewPager, @NonNull ViewStub vsAd) {
    this.rootView = rootView;
    this.bgArea = bgArea;
    this.llBroadsideEntrance = llBroadsideEntrance;
    this.magicIndicator = magicIndicator;
    this.stubTopBarFragmentContainer = stubTopBarFragmentContainer;
    this.titleContainer = titleContainer;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.vsAd = vsAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no parent to build LayoutParams
    // from, so they only take effect once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get matching LayoutParams, but attach is always false here;
    // attaching happens in the step below. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainControllerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the error code after it, and id still
    // holds the id that failed. Lookups run in a fixed order, so when both bg_area and view_pager
    // are absent the message names bg_area.
    missingId: {
      id = R.id.bg_area;
      BiliImageView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = R.id.llBroadsideEntrance;
      LinearLayout llBroadsideEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llBroadsideEntrance == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.stubTopBarFragmentContainer;
      ViewStub stubTopBarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubTopBarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_ad;
      ViewStub vsAd = ViewBindings.findChildViewById(rootView, id);
      if (vsAd == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ActivityMainControllerBinding((FrameLayout) rootView, bgArea, llBroadsideEntrance,
          magicIndicator, stubTopBarFragmentContainer, titleContainer, topBar, viewPager, vsAd);
    }
    // The numeric id is turned into its resource name for the message. A missing view is therefore
    // reported as an exception, never as a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
