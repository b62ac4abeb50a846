/*
 * Binds the first-time child-settings layout, a FrameLayout root holding a fragment container and
 * a loading image view. inflate creates the tree and passes its root to bind. bind finds the two
 * children by id in that order and fails with an exception naming the first one that is absent.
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

import com.galrator.tv.yst.ui.base.LoadingImageView;

public final class ActivityChildSettingFirstTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LoadingImageView loadingViewContent;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityChildSettingFirstTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull LoadingImageView loadingViewContent, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingViewContent = loadingViewContent;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildSettingFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildSettingFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately, so bind sees the same
    // root either way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_child_setting_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildSettingFirstTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child so a missing one can be reported by name.
    int id;
    missingId: {
      id = IdRes6.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = IdRes6.loading_view_content;
      LoadingImageView loadingViewContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContent == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the layout root is not a
      // FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityChildSettingFirstTimeBinding((FrameLayout) rootView, fragmentContainer,
          loadingViewContent, root);
    }
    // If the first lookup returned null, id still holds fragment_container, and that resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
