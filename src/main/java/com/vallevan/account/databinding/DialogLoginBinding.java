/*
 * Binds the login dialog layout, a FrameLayout root holding one required ViewStub, to typed
 * fields. Both inflate overloads end in bind, which can also take an already-inflated root. If the
 * stub is absent, binding stops with a NullPointerException naming its id.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub vsLogin;

  private DialogLoginBinding(@NonNull FrameLayout rootView, @NonNull ViewStub vsLogin) {
    this.rootView = rootView;
    this.vsLogin = vsLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params without adding the view.
    // Adding happens below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutResources.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // id keeps the last id tried, so after the break it names the view that was absent.
    missingId: {
      id = ViewIds.vs_login;
      ViewStub vsLogin = ViewBindings.findChildViewById(rootView, id);
      if (vsLogin == null) {
        break missingId;
      }

      return new DialogLoginBinding((FrameLayout) rootView, vsLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
