/*
 * Binds a FrameLayout-rooted layout that holds a RecyclerView, exposing the recycler and also the
 * root itself under a second name. inflate builds the view tree and passes its root to bind, which
 * requires the recycler id to be present and otherwise throws an exception naming it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class FragmentTeenagerAdminSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentTeenagerAdminRecycler;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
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
    // The root is inflated detached so that attaching depends only on attachToParent; a true flag
    // with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_teenager_admin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerAdminSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_teenager_admin_recycler;
      RecyclerView fragmentTeenagerAdminRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTeenagerAdminRecycler == null) {
        break missingId;
      }

      // The root is not looked up by id but reused directly, and this cast fails with
      // ClassCastException if the root is some other view type.
      FrameLayout fragmentTeenagerAdminRoot = (FrameLayout) rootView;

      return new FragmentTeenagerAdminSettingBinding((FrameLayout) rootView, fragmentTeenagerAdminRecycler, fragmentTeenagerAdminRoot);
    }
    // id holds the last id tried, which is the one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
