/*
 * Gives typed access to the teenager admin settings layout. Its FrameLayout root is exposed both
 * through getRoot and as fragmentTeenagerAdminRoot, alongside one RecyclerView found by ID.
 * inflate inflates the layout and passes the root to bind. bind performs a single lookup and
 * throws an exception naming that ID if it fails.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class FragmentTeenagerAdminSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentTeenagerAdminRecycler;

  /**
   * Holds the same object as rootView, because bind sets both from the same cast.
   */
  @NonNull
  public final FrameLayout fragmentTeenagerAdminRoot;

  private FragmentTeenagerAdminSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentTeenagerAdminRecycler,
      @NonNull FrameLayout fragmentTeenagerAdminRoot) {
    this.rootView = rootView;
    this.fragmentTeenagerAdminRecycler = fragmentTeenagerAdminRecycler;
    this.fragmentTeenagerAdminRoot = fragmentTeenagerAdminRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenagerAdminSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerAdminSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets bind get the layout root instead of the parent. The
    // manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_teenager_admin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerAdminSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the exception below names fragment_teenager_admin_recycler.
      id = ViewIds.fragment_teenager_admin_recycler;
      RecyclerView fragmentTeenagerAdminRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeenagerAdminRecycler == null) {
        break missingId;
      }

      // The root is reused through a cast, so this field needs no lookup and cannot cause the
      // missing-ID error. A root that is not a FrameLayout throws a ClassCastException instead.
      FrameLayout fragmentTeenagerAdminRoot = (FrameLayout) rootView;

      return new FragmentTeenagerAdminSettingBinding((FrameLayout) rootView,
          fragmentTeenagerAdminRecycler, fragmentTeenagerAdminRoot);
    }
    // Only the recycler lookup can reach this line, so it always reports that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
