/*
 * Holds typed references to views of the activity_class_index layout, whose root is a FrameLayout.
 * inflate inflates the layout and passes it to bind, which resolves five child ids in order and
 * throws at the first one that is missing. flContent is not looked up by id: it is the root
 * itself, so getRoot() and flContent return the same view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityClassIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TvRecyclerView rcvLeft;

  /**
   * The stub is only a placeholder. Inflating it later removes it from the hierarchy, so this
   * field keeps pointing at the detached stub, not at the content that replaced it.
   */
  @NonNull
  public final ViewStub stubTopBarFragmentContainer;

  @NonNull
  public final FrameLayout zoneTabContainer;

  private ActivityClassIndexBinding(@NonNull FrameLayout rootView, @NonNull View fakeView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout fragmentContainer,
      @NonNull TvRecyclerView rcvLeft, @NonNull ViewStub stubTopBarFragmentContainer,
      @NonNull FrameLayout zoneTabContainer) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.flContent = flContent;
    this.fragmentContainer = fragmentContainer;
    this.rcvLeft = rcvLeft;
    this.stubTopBarFragmentContainer = stubTopBarFragmentContainer;
    this.zoneTabContainer = zoneTabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to it happens in the next step, and
    // only when requested.
    View root = inflater.inflate(R.layout.activity_class_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so the exception after the block reports the first
    // absent view. If fake_view is found but rcv_left is not, the message names rcv_left, and
    // stubTopBarFragmentContainer and zone_tab_container are never looked up.
    missingId: {
      id = R.id.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      // There is no lookup or null check here: the cast binds the root itself. If the root is not
      // a FrameLayout, it throws ClassCastException before any later lookup runs.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rcv_left;
      TvRecyclerView rcvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rcvLeft == null) {
        break missingId;
      }

      id = R.id.stubTopBarFragmentContainer;
      ViewStub stubTopBarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubTopBarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.zone_tab_container;
      FrameLayout zoneTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoneTabContainer == null) {
        break missingId;
      }

      return new ActivityClassIndexBinding((FrameLayout) rootView, fakeView, flContent,
          fragmentContainer, rcvLeft, stubTopBarFragmentContainer, zoneTabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
