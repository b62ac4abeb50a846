/*
 * Binds the class index layout: it keeps its root FrameLayout and four children found by id, and
 * flContent reuses the root instead of being looked up. bind checks the children in order and, on
 * the first one that is absent, throws a NullPointerException carrying that id's resource name.
 * inflate inflates without attaching and adds the root to the parent itself when attachToParent is
 * true.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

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
   * The stub is held as found; once it has been inflated it is no longer in the hierarchy, so this
   * reference no longer points at a live child.
   */
  @NonNull
  public final ViewStub stubTopBarFragmentContainer;

  private ActivityClassIndexBinding(@NonNull FrameLayout rootView, @NonNull View fakeView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout fragmentContainer,
      @NonNull TvRecyclerView rcvLeft, @NonNull ViewStub stubTopBarFragmentContainer) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.flContent = flContent;
    this.fragmentContainer = fragmentContainer;
    this.rcvLeft = rcvLeft;
    this.stubTopBarFragmentContainer = stubTopBarFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView below attaches the root, so a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(LayoutRes6.activity_class_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassIndexBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // id is updated before each lookup, so a break reports the first missing view; if fake_view
    // exists but fragment_container does not, the error names fragment_container.
    missingId: {
      id = IdRes5.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      // Casting the root makes flContent and rootView the same object, and it throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      id = IdRes5.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = IdRes5.rcv_left;
      TvRecyclerView rcvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rcvLeft == null) {
        break missingId;
      }

      id = IdRes5.stubTopBarFragmentContainer;
      // The stub must still be uninflated when bind runs, because inflating it removes it from the
      // tree and this lookup would then return null and throw.
      ViewStub stubTopBarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubTopBarFragmentContainer == null) {
        break missingId;
      }

      return new ActivityClassIndexBinding((FrameLayout) rootView, fakeView, flContent,
          fragmentContainer, rcvLeft, stubTopBarFragmentContainer);
    }
    // Reached only through a break; it converts the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
