/*
 * Binds the account login layout's views to typed fields, so callers reach the login button, the
 * two DrawEditText inputs and their line views without repeated lookups. Either inflate method
 * inflates the layout and passes the root to bind. bind casts the root, looks up five children by
 * id in a fixed order, and either builds the holder or throws naming the first id not found.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.DrawEditText;

public final class LoginViewAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final LinearLayout llAccountLogin;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final DrawEditText name;

  @NonNull
  public final View nameLine;

  @NonNull
  public final DrawEditText password;

  @NonNull
  public final View passwordLine;

  private LoginViewAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAccountLogin, @NonNull Button loginButton,
      @NonNull DrawEditText name, @NonNull View nameLine, @NonNull DrawEditText password,
      @NonNull View passwordLine) {
    this.rootView = rootView;
    this.llAccountLogin = llAccountLogin;
    this.loginButton = loginButton;
    this.name = name;
    this.nameLine = nameLine;
    this.password = password;
    this.passwordLine = passwordLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout parameters for the
    // root, so the container that later receives the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters for the root without
    // attaching it, and attachment is done on the next lines only when asked. If attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutResources.login_view_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that failed.
    // If name and password are both absent, the walk stops at name, and only name's resource
    // appears in the message.
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any child
      // is looked up.
      LinearLayout llAccountLogin = (LinearLayout) rootView;

      id = ViewIds.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.name;
      DrawEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.name_line;
      View nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = ViewIds.password;
      DrawEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = ViewIds.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      return new LoginViewAccountBinding((LinearLayout) rootView, llAccountLogin, loginButton, name,
          nameLine, password, passwordLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
