/*
 * Binds a layout whose root is a FragmentContainerView, which is also the only bound view. Both
 * inflate overloads lead to bind, which performs no child lookups. bind null-checks the root,
 * casts it, and stores it both as the root and as topBubbleFragmentContainer.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

public final class YstlibTopBarFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * This is the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final FragmentContainerView topBubbleFragmentContainer;

  private YstlibTopBarFragmentContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView topBubbleFragmentContainer) {
    this.rootView = rootView;
    this.topBubbleFragmentContainer = topBubbleFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibTopBarFragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibTopBarFragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the container itself is bound; a given parent supplies only layout
    // params.
    View root = inflater.inflate(LayoutRes3.ystlib_top_bar_fragment_container, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibTopBarFragmentContainerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check the cast below would pass null through and
    // yield a binding whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView fails here with ClassCastException.
    FragmentContainerView topBubbleFragmentContainer = (FragmentContainerView) rootView;

    return new YstlibTopBarFragmentContainerBinding((FragmentContainerView) rootView,
        topBubbleFragmentContainer);
  }
}
