/*
 * Gives typed access to the one TextView in the R.layout.recycler_view_item_login_key_pad layout.
 * bind finds tv_number and returns it with the root cast to FrameLayout, or throws a
 * NullPointerException naming tv_number if it is missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemLoginKeyPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNumber;

  private RecyclerViewItemLoginKeyPadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemLoginKeyPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater uses parent only for layout
   * params, and the view is added here, once.
   */
  @NonNull
  public static RecyclerViewItemLoginKeyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_login_key_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemLoginKeyPadBinding bind(@NonNull View rootView) {
    int id = R.id.tv_number;
    TextView tvNumber = rootView.findViewById(id);
    if (tvNumber == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException only when tv_number exists.
    return new RecyclerViewItemLoginKeyPadBinding((FrameLayout) rootView, tvNumber);
  }
}
