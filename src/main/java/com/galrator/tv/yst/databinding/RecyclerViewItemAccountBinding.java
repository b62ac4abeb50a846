/*
 * Gives typed access to the three views of the R.layout.recycler_view_item_account layout. bind
 * looks up iv_selected, sv_portrait and tv_name in that order and returns them with the root cast
 * to LinearLayout, or throws a NullPointerException naming the first one absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final CircleImageView svPortrait;

  @NonNull
  public final TextView tvName;

  private RecyclerViewItemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull CircleImageView svPortrait,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.svPortrait = svPortrait;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater only borrows parent for
   * layout params, and the view is added once, here.
   */
  @NonNull
  public static RecyclerViewItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block before the return with id still set. So if sv_portrait is
    // absent, the message names sv_portrait even when tv_name is also absent.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.sv_portrait;
      CircleImageView svPortrait = rootView.findViewById(id);
      if (svPortrait == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast happens after every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only when all three views exist.
      return new RecyclerViewItemAccountBinding((LinearLayout) rootView, ivSelected, svPortrait,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
