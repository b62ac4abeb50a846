/*
 * Binds the half-screen child-settings layout, which has one required child, a fragment container,
 * under a FrameLayout root. bind looks the child up by id and throws, naming it, if it is absent.
 * Otherwise it returns a binding whose root field and getRoot() are the same view.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class ActivityChildSettingHalfScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout root;

  private ActivityChildSettingHalfScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildSettingHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildSettingHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is handled below, so the returned
    // binding wraps the same root either way.
    View root = inflater.inflate(LayoutIds.activity_child_setting_half_screen, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildSettingHalfScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child so a missing one can be reported by name.
    int id;
    missingId: {
      id = IdRes6.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout throws
      // ClassCastException instead of the missing-id error.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityChildSettingHalfScreenBinding((FrameLayout) rootView, fragmentContainer,
          root);
    }
    // fragment_container is the only id that can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
