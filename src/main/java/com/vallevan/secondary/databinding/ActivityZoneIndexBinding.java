/*
 * Binds the zone index screen, whose FrameLayout root is also exposed as the content view. The
 * other references are a placeholder view, several FrameLayout containers, a view stub for a top
 * bar container, a horizontal scroll view and a sort head tip. The inflate overloads produce the
 * root and pass it to bind. bind checks seven ids in a fixed order and builds the binding only
 * when every one is found.
 */
package com.vallevan.secondary.databinding;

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

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvHorizontalScrollView;

public final class ActivityZoneIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A ViewStub replaces itself in its parent when inflated, so this field then points at a
   * detached stub, and calling bind on the same root afterwards would report the stub as missing.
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

  private ActivityZoneIndexBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull View fakeView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ViewStub stubTopBarFragmentContainer,
      @NonNull FrameLayout zoneCategoryContainer, @NonNull FrameLayout zoneContainer,
      @NonNull TvHorizontalScrollView zoneScrollView,
      @NonNull FrameLayout zoneSortHeadContainer, @NonNull TextView zoneSortHeadTip) {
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoneIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoneIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; the view is added only below, and that step needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.activity_zone_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoneIndexBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This runs before any lookup and has no null check, so a root that is not a FrameLayout
      // fails with ClassCastException before any id is examined.
      FrameLayout contentView = (FrameLayout) rootView;

      id = ViewIds.fake_view;
      // Typed as plain View, so a view of any class with this id is accepted.
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.stubTopBarFragmentContainer;
      // Found only while the stub is still in the tree, that is, before it has been inflated.
      ViewStub stubTopBarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubTopBarFragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.zone_category_container;
      FrameLayout zoneCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneCategoryContainer == null) {
        break missingId;
      }

      id = ViewIds.zone_container;
      FrameLayout zoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneContainer == null) {
        break missingId;
      }

      id = ViewIds.zone_scroll_view;
      TvHorizontalScrollView zoneScrollView = ViewBindings.findChildViewById(rootView, id);
      if (zoneScrollView == null) {
        break missingId;
      }

      id = ViewIds.zone_sort_head_container;
      FrameLayout zoneSortHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneSortHeadContainer == null) {
        break missingId;
      }

      id = ViewIds.zone_sort_head_tip;
      TextView zoneSortHeadTip = ViewBindings.findChildViewById(rootView, id);
      if (zoneSortHeadTip == null) {
        break missingId;
      }

      // All seven lookups passed; rootView and contentView are passed as the same object.
      return new ActivityZoneIndexBinding((FrameLayout) rootView, contentView, fakeView,
          fragmentContainer, stubTopBarFragmentContainer, zoneCategoryContainer, zoneContainer,
          zoneScrollView, zoneSortHeadContainer, zoneSortHeadTip);
    }
    // Example: if every view up to the scroll view exists but zone_sort_head_container does not,
    // id equals ViewIds.zone_sort_head_container and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
