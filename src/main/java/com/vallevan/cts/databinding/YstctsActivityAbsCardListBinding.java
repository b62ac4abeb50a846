/*
 * Binds the card-list layout's views to typed fields. The inflate overloads inflate the layout
 * resource, add it to a parent only when asked, and pass the root to bind. bind looks up each
 * required child by ID and builds an immutable holder. The root view itself is the
 * ConstraintLayout returned by getRoot and also stored as a field. When any required child is
 * absent, bind throws a NullPointerException naming that resource instead of returning a partial
 * binding.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.galrator.tv.yst.base.LeftSideOptionComponent;
import com.galrator.tv.yst.base.component.NoAnimViewPager;

public final class YstctsActivityAbsCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftSideOptionComponent ystuiCardlistLeft;

  @NonNull
  public final ConstraintLayout ystuiCardlistRoot;

  @NonNull
  public final FrameLayout ystuiCardlistTopContainer;

  @NonNull
  public final NoAnimViewPager ystuiCardlistViewpager;

  private YstctsActivityAbsCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftSideOptionComponent ystuiCardlistLeft,
      @NonNull ConstraintLayout ystuiCardlistRoot,
      @NonNull FrameLayout ystuiCardlistTopContainer,
      @NonNull NoAnimViewPager ystuiCardlistViewpager) {
    this.rootView = rootView;
    this.ystuiCardlistLeft = ystuiCardlistLeft;
    this.ystuiCardlistRoot = ystuiCardlistRoot;
    this.ystuiCardlistTopContainer = ystuiCardlistTopContainer;
    this.ystuiCardlistViewpager = ystuiCardlistViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstctsActivityAbsCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached, and the root's XML layout params have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstctsActivityAbsCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // the view is then added explicitly. When attachToParent is true, parent must be non-null or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(LayoutRes2.ystcts_activity_abs_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstctsActivityAbsCardListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes2.ystui_cardlist_left;
      LeftSideOptionComponent ystuiCardlistLeft = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCardlistLeft == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout raises
      // ClassCastException here, after the left component has already been found.
      ConstraintLayout ystuiCardlistRoot = (ConstraintLayout) rootView;

      id = IdRes2.ystui_cardlist_top_container;
      FrameLayout ystuiCardlistTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCardlistTopContainer == null) {
        break missingId;
      }

      id = IdRes2.ystui_cardlist_viewpager;
      NoAnimViewPager ystuiCardlistViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCardlistViewpager == null) {
        break missingId;
      }

      return new YstctsActivityAbsCardListBinding((ConstraintLayout) rootView, ystuiCardlistLeft,
          ystuiCardlistRoot, ystuiCardlistTopContainer, ystuiCardlistViewpager);
    }
    // id holds the last value assigned before the break. For example, if the left component is
    // found but the top container is not, id is ystui_cardlist_top_container and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
