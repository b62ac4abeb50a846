/*
 * Binds the recycler-based pager-navigator layout, where the indicator container is a FrameLayout
 * and the title container is a BaseRecyclerView. The ids match those used by the other navigator
 * bindings, but the view types differ. Both inflate methods end in bind, which looks up the two
 * views in order, throws with the missing id's name if either is absent, and then casts the root
 * to FrameLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BaseRecyclerView;

public final class PagerNavigatorLayoutRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  /**
   * This field is typed as the recycler view class, so the layout's title_container must be that
   * class or a subclass of it.
   */
  @NonNull
  public final BaseRecyclerView titleContainer;

  private PagerNavigatorLayoutRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout indicatorContainer, @NonNull BaseRecyclerView titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_navigator_layout_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_container;
      // The lookup's generic result is cast to FrameLayout by this assignment. A view of another
      // class under this id throws a ClassCastException instead of breaking to the missing-id
      // path.
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      BaseRecyclerView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new PagerNavigatorLayoutRecyclerBinding((FrameLayout) rootView, indicatorContainer,
          titleContainer);
    }
    // id still holds the failed lookup, so the message names indicator_container or
    // title_container, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
