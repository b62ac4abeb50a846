/*
 * Binds a layout that is inflated straight into a required parent, which then serves as the
 * binding root. bind looks up five children in order (two plain views, two TvRecyclerViews and a
 * title TextView) and fails with a NullPointerException naming the first id it cannot find.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutLeftSideOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fakeView;

  @NonNull
  public final View fakeViewBlack;

  @NonNull
  public final TvRecyclerView rvLeft;

  @NonNull
  public final TvRecyclerView rvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutLeftSideOptionBinding(@NonNull View rootView, @NonNull View fakeView,
      @NonNull View fakeViewBlack, @NonNull TvRecyclerView rvLeft, @NonNull TvRecyclerView rvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.fakeViewBlack = fakeViewBlack;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftSideOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) searches
    // parent's children, and views already in parent are searched too.
    inflater.inflate(LayoutRes3.layout_left_side_option, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLeftSideOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break out of this block leaves id holding
    // exactly the lookup that failed. For instance, if rv_left is absent, the message names
    // rv_left and rv_right is never checked.
    missingId: {
      id = IdRes3.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes3.fake_view_black;
      View fakeViewBlack = ViewBindings.findChildViewById(rootView, id);
      if (fakeViewBlack == null) {
        break missingId;
      }

      id = IdRes3.rv_left;
      TvRecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = IdRes3.rv_right;
      TvRecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = IdRes3.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutLeftSideOptionBinding(rootView, fakeView, fakeViewBlack, rvLeft, rvRight,
          tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
