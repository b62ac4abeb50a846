/*
 * Binds layout_left_side_option, which is inflated straight into a caller-supplied parent rather
 * than as a standalone root. inflate adds the layout's views to parent, then binds parent itself.
 * The binding's root is therefore the parent, and the five children (two plain views, two
 * TvRecyclerViews and a title TextView) are looked up beneath it. bind checks the ids in a fixed
 * order and throws on the first one not found, naming it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutLeftSideOptionBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given; through inflate it is the
   * caller's parent.
   */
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
    // parent is required here, so a null parent fails at once with the message parent instead of
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows.
    inflater.inflate(R.layout.layout_left_side_option, parent);
    // Binding the parent means findViewById searches the whole parent, including any views it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutLeftSideOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run fake_view, fake_view_black, rv_left, rv_right, tv_title; with both recycler ids
      // missing, the error names rv_left.
      id = R.id.fake_view;
      View fakeView = rootView.findViewById(id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.fake_view_black;
      View fakeViewBlack = rootView.findViewById(id);
      if (fakeViewBlack == null) {
        break missingId;
      }

      id = R.id.rv_left;
      TvRecyclerView rvLeft = rootView.findViewById(id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      TvRecyclerView rvRight = rootView.findViewById(id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new LayoutLeftSideOptionBinding(rootView, fakeView, fakeViewBlack, rvLeft, rvRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
