/*
 * Binds a FrameLayout-rooted layout whose only exposed child is an included top bar, which is
 * wrapped in its own CommonMainDetailTopBarBinding. bind finds the included view by id and then
 * hands it to that class's bind for the bar's inner views.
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

public final class FragmentZoneSloganBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds a nested binding rather than a View, so the bar's views are reached through
   * its fields.
   */
  @NonNull
  public final CommonMainDetailTopBarBinding includeTopBar;

  private FragmentZoneSloganBinding(@NonNull FrameLayout rootView,
      @NonNull CommonMainDetailTopBarBinding includeTopBar) {
    this.rootView = rootView;
    this.includeTopBar = includeTopBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_zone_slogan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneSloganBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTopBar;
      View includeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and is not turned into this
      // class's missing-view error.
      CommonMainDetailTopBarBinding binding_includeTopBar = CommonMainDetailTopBarBinding.bind(includeTopBar);

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentZoneSloganBinding((FrameLayout) rootView, binding_includeTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
