/*
 * Binds the card list screen layout: a ConstraintLayout root with a left-side option component, a
 * top FrameLayout container and a NoAnimViewPager. The inflate overloads inflate the layout and
 * hand its root to bind. bind resolves the three children by id and treats the root view itself as
 * the ystuiCardlistRoot field, then builds the binding. If a child is missing, it throws a
 * NullPointerException that names that child's resource id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.base.LeftSideOptionComponent;
import com.galrator.tv.yst.base.component.NoAnimViewPager;

public final class YstuiActivityAbsCardListBinding implements ViewBinding {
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

  private YstuiActivityAbsCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftSideOptionComponent ystuiCardlistLeft, @NonNull ConstraintLayout ystuiCardlistRoot,
      @NonNull FrameLayout ystuiCardlistTopContainer, @NonNull NoAnimViewPager ystuiCardlistViewpager) {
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
  public static YstuiActivityAbsCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; attach stays false because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiActivityAbsCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root, which bind needs; the parent, when present,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.ystui_activity_abs_card_list, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiActivityAbsCardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups search below the root in this order, so the first missing one is the id reported.
      id = R.id.ystui_cardlist_left;
      LeftSideOptionComponent ystuiCardlistLeft = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCardlistLeft == null) {
        break missingId;
      }

      // The root carries this field's id itself, so it is taken by cast instead of a child search;
      // id is not reassigned, and a failure later still reports the right view.
      ConstraintLayout ystuiCardlistRoot = (ConstraintLayout) rootView;

      id = R.id.ystui_cardlist_top_container;
      FrameLayout ystuiCardlistTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCardlistTopContainer == null) {
        break missingId;
      }

      id = R.id.ystui_cardlist_viewpager;
      NoAnimViewPager ystuiCardlistViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ystuiCardlistViewpager == null) {
        break missingId;
      }

      // The same root reference fills both the private root and ystuiCardlistRoot; a
      // non-ConstraintLayout root throws ClassCastException at the earlier cast.
      return new YstuiActivityAbsCardListBinding((ConstraintLayout) rootView, ystuiCardlistLeft,
          ystuiCardlistRoot, ystuiCardlistTopContainer, ystuiCardlistViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
