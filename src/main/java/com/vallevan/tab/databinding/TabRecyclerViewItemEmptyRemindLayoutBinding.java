/*
 * Binds the empty-reminder item layout to its TextView. inflate builds the LinearLayout-rooted
 * tree from the layout resource, and bind confirms that tv_remind_text exists before wrapping it
 * together with the root.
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

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabRecyclerViewItemEmptyRemindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemindText;

  private TabRecyclerViewItemEmptyRemindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemindText) {
    this.rootView = rootView;
    this.tvRemindText = tvRemindText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerViewItemEmptyRemindLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemEmptyRemindLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation, so bind always receives the layout root. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_empty_remind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemEmptyRemindLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = IdRes6.tv_remind_text;
      // Only one view is required, so the labeled block has a single exit point, and id at the
      // throw can only be tv_remind_text.
      TextView tvRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindText == null) {
        break missingId;
      }

      // Any root type other than LinearLayout throws ClassCastException here.
      return new TabRecyclerViewItemEmptyRemindLayoutBinding((LinearLayout) rootView,
          tvRemindText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, and that
    // exception is raised in place of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
