/*
 * Binds the activity_zone_index layout, whose root is a FrameLayout, to typed fields for its
 * containers, scroll view, tip text, a plain View and a ViewStub. The inflate overloads create the
 * tree and pass its root to bind, and bind also accepts a tree that already exists. bind casts the
 * root for contentView, then looks up each descendant by id in a fixed order. It throws a
 * NullPointerException naming the first missing id, so a returned instance has every field set.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvHorizontalScrollView;

public final class ActivityZoneIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the root itself, not from a descendant lookup.
   */
  @NonNull
  public final FrameLayout contentView;

  /**
   * Typed as plain View, so any view class under fake_view is accepted.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Refers to the stub itself. An inflated ViewStub removes itself from its parent, so bind needs
   * the stub still in the tree to find it under this id.
   */
  @NonNull
  public final ViewStub stubTopBarFragmentContainer;

  @NonNull
  public final FrameLayout zoneCategoryContainer;

  @NonNull
  public final FrameLayout zoneContainer;

  @NonNull
  public final TvHorizontalScrollView zoneScrollView;

  @NonNull
  public final FrameLayout zoneSortHeadContainer;

  @NonNull
  public final TextView zoneSortHeadTip;

  @NonNull
  public final FrameLayout zoneTabContainer;

  private ActivityZoneIndexBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull View fakeView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ViewStub stubTopBarFragmentContainer,
      @NonNull FrameLayout zoneCategoryContainer, @NonNull FrameLayout zoneContainer,
      @NonNull TvHorizontalScrollView zoneScrollView,
      @NonNull FrameLayout zoneSortHeadContainer, @NonNull TextView zoneSortHeadTip,
      @NonNull FrameLayout zoneTabContainer) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.fakeView = fakeView;
    this.fragmentContainer = fragmentContainer;
    this.stubTopBarFragmentContainer = stubTopBarFragmentContainer;
    this.zoneCategoryContainer = zoneCategoryContainer;
    this.zoneContainer = zoneContainer;
    this.zoneScrollView = zoneScrollView;
    this.zoneSortHeadContainer = zoneSortHeadContainer;
    this.zoneSortHeadTip = zoneSortHeadTip;
    this.zoneTabContainer = zoneTabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoneIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoneIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the new root and bind receives it rather
    // than the parent. Attaching happens below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zone_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoneIndexBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block. id is reassigned before each lookup, so
    // it still holds the failing id when the throw runs.
    missingId: {
      // The cast runs before any id is assigned. A root that is not a FrameLayout throws
      // ClassCastException here, and id stays unset, which the missing-view path never reads in
      // that case.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // The lookup is generic, so a view found under this id but of another class throws
      // ClassCastException on assignment instead of being treated as missing.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.stubTopBarFragmentContainer;
      ViewStub stubTopBarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubTopBarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.zone_category_container;
      FrameLayout zoneCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneCategoryContainer == null) {
        break missingId;
      }

      id = R.id.zone_container;
      FrameLayout zoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneContainer == null) {
        break missingId;
      }

      id = R.id.zone_scroll_view;
      TvHorizontalScrollView zoneScrollView = ViewBindings.findChildViewById(rootView, id);
      if (zoneScrollView == null) {
        break missingId;
      }

      id = R.id.zone_sort_head_container;
      FrameLayout zoneSortHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneSortHeadContainer == null) {
        break missingId;
      }

      id = R.id.zone_sort_head_tip;
      TextView zoneSortHeadTip = ViewBindings.findChildViewById(rootView, id);
      if (zoneSortHeadTip == null) {
        break missingId;
      }

      id = R.id.zone_tab_container;
      FrameLayout zoneTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneTabContainer == null) {
        break missingId;
      }

      // rootView is cast again for the binding's root, so getRoot() and contentView return one
      // object.
      return new ActivityZoneIndexBinding((FrameLayout) rootView, contentView, fakeView,
          fragmentContainer, stubTopBarFragmentContainer, zoneCategoryContainer, zoneContainer,
          zoneScrollView, zoneSortHeadContainer, zoneSortHeadTip, zoneTabContainer);
    }
    // Runs only after a break; getResourceName turns the int id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
