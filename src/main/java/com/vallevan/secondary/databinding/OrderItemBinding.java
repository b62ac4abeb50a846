/*
 * Binds one order row inside a ConstraintLayout. It holds a divider line, a status button, date,
 * description, price and title texts, and two status texts, one of them a BoldTextView. inflate
 * creates the tree and passes it to bind. bind resolves the eight ids in a fixed order and throws
 * a NullPointerException naming the first missing one. Otherwise it passes all eight views to the
 * private constructor.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.BoldTextView;

/**
 * Final fields make each binding fixed to one inflated tree; to bind new views, call bind again
 * rather than reassigning.
 */
public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView statusButton;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BoldTextView tvStatus;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvTitle;

  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView statusButton, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice, @NonNull BoldTextView tvStatus, @NonNull TextView tvStatus2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.statusButton = statusButton;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvStatus2 = tvStatus2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized for parent but attached only by the branch below, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes6.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so the error after a break names the first absent
    // view, e.g. tv_date if line and status_button were found.
    int id;
    missingId: {
      id = IdRes5.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = IdRes5.status_button;
      TextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = IdRes5.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = IdRes5.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes5.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = IdRes5.tv_status;
      // The lookup is generic, so the result is assigned as a BoldTextView; a view of another type
      // under that id throws ClassCastException here rather than returning null.
      BoldTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = IdRes5.tv_status_2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = IdRes5.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OrderItemBinding((ConstraintLayout) rootView, line, statusButton, tvDate, tvDesc,
          tvPrice, tvStatus, tvStatus2, tvTitle);
    }
    // Reached only by a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
