/*
 * Binds the layout LayoutRes10.layout_login_view_qr, a ConstraintLayout root with two required
 * descendants, loginBarcode and loginQrSubtext. The inflate overloads delegate to bind, which
 * returns a binding only when both views are found and otherwise throws with the missing id's
 * resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutLoginViewQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginBarcode;

  @NonNull
  public final TextView loginQrSubtext;

  private LayoutLoginViewQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginBarcode, @NonNull TextView loginQrSubtext) {
    this.rootView = rootView;
    this.loginBarcode = loginBarcode;
    this.loginQrSubtext = loginQrSubtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginViewQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginViewQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the ConstraintLayout root rather than the
    // parent; attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.layout_login_view_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginViewQrBinding bind(@NonNull View rootView) {
    int id;
    // If loginBarcode is absent, the break happens with id equal to IdRes9.login_barcode, and
    // loginQrSubtext is never looked up.
    missingId: {
      id = IdRes9.login_barcode;
      ImageView loginBarcode = ViewBindings.findChildViewById(rootView, id);
      if (loginBarcode == null) {
        break missingId;
      }

      id = IdRes9.login_qr_subtext;
      TextView loginQrSubtext = ViewBindings.findChildViewById(rootView, id);
      if (loginQrSubtext == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutLoginViewQrBinding((ConstraintLayout) rootView, loginBarcode,
          loginQrSubtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
