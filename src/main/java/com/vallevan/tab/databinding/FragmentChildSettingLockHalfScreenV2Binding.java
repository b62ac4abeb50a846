/*
 * Holds typed references to a small layout: a LinearLayout root, a TvRecyclerView and a
 * BoldTextView. inflate creates the tree and hands it to bind, which finds the two children by id
 * and passes them to the private constructor. There are no included item bindings here. rootView
 * and root are the same object.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentChildSettingLockHalfScreenV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TvRecyclerView rvChildLock;

  @NonNull
  public final BoldTextView tvChildLockTitle;

  private FragmentChildSettingLockHalfScreenV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull TvRecyclerView rvChildLock,
      @NonNull BoldTextView tvChildLockTitle) {
    this.rootView = rootView;
    this.root = root;
    this.rvChildLock = rvChildLock;
    this.tvChildLockTitle = tvChildLockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingLockHalfScreenV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and it gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingLockHalfScreenV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately so that bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_lock_half_screen_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingLockHalfScreenV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.rv_child_lock;
      TvRecyclerView rvChildLock = ViewBindings.findChildViewById(rootView, id);
      if (rvChildLock == null) {
        break missingId;
      }

      // Runs only if rv_child_lock was found. If that view is missing, id still holds
      // ViewIds.rv_child_lock and this lookup is skipped.
      id = ViewIds.tv_child_lock_title;
      BoldTextView tvChildLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockTitle == null) {
        break missingId;
      }

      return new FragmentChildSettingLockHalfScreenV2Binding((LinearLayout) rootView, root,
          rvChildLock, tvChildLockTitle);
    }
    // Converts the id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
