/*
 * Binds a layout whose root holds a ChildVerifyQrView, a subtitle TextView and a title to three
 * typed fields. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves qr_view, subtitle and title in that order and throws with the resource name of the
 * first missing id if any lookup fails.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.children.ChildVerifyQrView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YsttabActivityChildrenQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChildVerifyQrView qrView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final BoldTextView title;

  private YsttabActivityChildrenQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChildVerifyQrView qrView, @NonNull TextView subtitle, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.qrView = qrView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabActivityChildrenQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabActivityChildrenQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for root while false keeps it detached and makes inflate
    // return root itself. parent must be non-null when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(LayoutIds.ysttab_activity_children_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabActivityChildrenQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes6.qr_view;
      ChildVerifyQrView qrView = ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      id = IdRes6.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes6.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new YsttabActivityChildrenQrBinding((ConstraintLayout) rootView, qrView, subtitle,
          title);
    }
    // id still holds the failing id. For example, it is IdRes6.subtitle when qr_view is found but
    // the subtitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
