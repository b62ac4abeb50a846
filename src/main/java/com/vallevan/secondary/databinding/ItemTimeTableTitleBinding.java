/*
 * Binds a timetable section header: a LinearLayout root holding a date text and a line view. bind
 * finds both by id after either inflate overload builds the tree, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.Layouts;

public final class ItemTimeTableTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  /**
   * This field is typed as a plain View, so a widget of any type carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewTitleLine;

  private ItemTimeTableTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull View viewTitleLine) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.viewTitleLine = viewTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeTableTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeTableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the add below attaches the view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(Layouts.item_time_table_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeTableTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_date is checked first, so when both children are missing the exception names tv_date.
      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.view_title_line;
      View viewTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ItemTimeTableTitleBinding((LinearLayout) rootView, tvDate, viewTitleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
