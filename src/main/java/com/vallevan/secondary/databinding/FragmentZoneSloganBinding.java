/*
 * Wraps the fragment_zone_slogan layout so callers reach its included top bar without id lookups.
 * Either inflate overload builds the view tree and passes its root to bind, which wraps the
 * included top bar in its own binding; getRoot returns the FrameLayout root.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

import com.vallevan.lib.databinding.CommonMainDetailTopBarBinding;

public final class FragmentZoneSloganBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
    // Inflating with attach false keeps root as the layout's own root, since inflating attached
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_zone_slogan, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneSloganBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out of this block to the exception below; success returns from
    // inside it.
    missingId: {
      id = R.id.includeTopBar;
      View includeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopBar == null) {
        break missingId;
      }
      CommonMainDetailTopBarBinding binding_includeTopBar = CommonMainDetailTopBarBinding.bind(includeTopBar);

      // The cast requires the layout's root element to be a FrameLayout.
      return new FragmentZoneSloganBinding((FrameLayout) rootView, binding_includeTopBar);
    }
    // Turns the numeric id into its full resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
