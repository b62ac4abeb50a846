/*
 * Binds the two text views of LayoutIds.ysttab_rcmd_history_item_layout, tvItemSubtitle and
 * tvItemTitle, under a LinearLayout root. inflate creates the view tree and hands it to bind,
 * which finds both children by id, subtitle before title. If either is absent, bind throws instead
 * of returning a partial binding.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class YsttabRcmdHistoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemSubtitle;

  @NonNull
  public final BoldTextView tvItemTitle;

  private YsttabRcmdHistoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemSubtitle, @NonNull BoldTextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabRcmdHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; with no parent there are no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabRcmdHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ysttab_rcmd_history_item_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabRcmdHistoryItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // If both views are missing, the error names tvItemSubtitle because it is checked first.
      id = ViewIds.tvItemSubtitle;
      TextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvItemTitle;
      BoldTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new YsttabRcmdHistoryItemLayoutBinding((LinearLayout) rootView, tvItemSubtitle,
          tvItemTitle);
    }
    // id holds the last id tried, which on this path is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
