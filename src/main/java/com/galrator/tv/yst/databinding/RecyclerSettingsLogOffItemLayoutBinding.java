/*
 * Binds recycler_settings_log_off_item_layout, a LinearLayout root with one TextView,
 * unregisterBtn. inflate creates the root, adds it to parent only when attachToParent is true, and
 * passes it to bind. bind finds the single required child or throws a NullPointerException naming
 * its id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class RecyclerSettingsLogOffItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unregisterBtn;

  /**
   * Private, so an instance comes only from bind, and unregisterBtn is therefore non-null in any
   * constructed binding.
   */
  private RecyclerSettingsLogOffItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unregisterBtn) {
    this.rootView = rootView;
    this.unregisterBtn = unregisterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSettingsLogOffItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSettingsLogOffItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_settings_log_off_item_layout, parent, false);
    // Attaching after inflating, rather than through the inflater, means the binding's root is
    // always the inflated item.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSettingsLogOffItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.unregisterBtn;
      TextView unregisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (unregisterBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws a ClassCastException here,
      // not the missing-id exception.
      return new RecyclerSettingsLogOffItemLayoutBinding((LinearLayout) rootView, unregisterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
