/*
 * Gives typed, non-null access to thirteen child views of the child fragment layout under a
 * ConstraintLayout root. They are a pager, a RecyclerView bound as indicator, background, brand
 * and logo images, left and logo containers, a loading container, animated and static loading
 * views, a top bar container and two text views. Either inflate overload creates the layout and
 * passes it to bind. bind finds each id in a fixed order and throws for the first missing one;
 * otherwise it passes every view to the private constructor. Fields are final, so a binding always
 * refers to the views of the one layout instance it was built from.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.FixedViewPager;

public final class FragmentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's FixedViewPager; the view with id child_view_pager must be of that class
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final FixedViewPager childViewPager;

  @NonNull
  public final RecyclerView indicator;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final LinearLayout logoContainer;

  /**
   * This and staticLoadingView are both required ids, so a layout variant lacking either one fails
   * in bind.
   */
  @NonNull
  public final LottieAnimationView lottieLoadingView;

  @NonNull
  public final ImageView staticLoadingView;

  /**
   * A ConstraintLayout child, distinct from the root ConstraintLayout kept in rootView.
   */
  @NonNull
  public final ConstraintLayout topBarContainer;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTime;

  private FragmentChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedViewPager childViewPager, @NonNull RecyclerView indicator,
      @NonNull BiliImageView ivBg, @NonNull ImageView ivBrand, @NonNull ImageView ivLogo,
      @NonNull LinearLayout leftContainer, @NonNull FrameLayout loadingContainer,
      @NonNull LinearLayout logoContainer, @NonNull LottieAnimationView lottieLoadingView,
      @NonNull ImageView staticLoadingView, @NonNull ConstraintLayout topBarContainer,
      @NonNull TextView tvPublish, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.childViewPager = childViewPager;
    this.indicator = indicator;
    this.ivBg = ivBg;
    this.ivBrand = ivBrand;
    this.ivLogo = ivLogo;
    this.leftContainer = leftContainer;
    this.loadingContainer = loadingContainer;
    this.logoContainer = logoContainer;
    this.lottieLoadingView = lottieLoadingView;
    this.staticLoadingView = staticLoadingView;
    this.topBarContainer = topBarContainer;
    this.tvPublish = tvPublish;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so inflate returns the root; parent, if any,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_child, parent, false);
    // attachToParent true with a null parent fails here in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.child_view_pager;
      FixedViewPager childViewPager = ViewBindings.findChildViewById(rootView, id);
      if (childViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      RecyclerView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The ids iv_Brand, iv_Logo and tvTime keep their mixed-case resource names while the fields
      // use camel case; renaming one means changing both the layout id and the R reference here.
      id = R.id.iv_Brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.iv_Logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.lottie_loading_view;
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      id = R.id.static_loading_view;
      ImageView staticLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (staticLoadingView == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      ConstraintLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all thirteen lookups, so a root of another
      // type with every child present ends in a ClassCastException.
      return new FragmentChildBinding((ConstraintLayout) rootView, childViewPager, indicator, ivBg,
          ivBrand, ivLogo, leftContainer, loadingContainer, logoContainer, lottieLoadingView,
          staticLoadingView, topBarContainer, tvPublish, tvTime);
    }
    // Example: if static_loading_view is absent, the lookups before it succeed, the break leaves
    // id at static_loading_view, and the exception message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
