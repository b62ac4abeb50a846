/*
 * Gives typed access to the views of the R.layout.login_view_account layout. inflate builds the
 * tree and passes its root to bind, which looks up each required child by id. bind then either
 * returns a binding holding every reference, or throws a NullPointerException naming the first id
 * it could not find, so a caller never gets a partly filled binding.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawEditText;

public final class LoginViewAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root to LinearLayout and stores it here
   * too, with no id lookup.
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
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * The inflater gets false, so it uses parent only for layout params and the view is added once,
   * here.
   */
  @NonNull
  public static LoginViewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_view_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, so id still holds that lookup when
    // the throw below reports it.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout llAccountLogin = (LinearLayout) rootView;

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.name;
      DrawEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_line;
      View nameLine = rootView.findViewById(id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.password;
      DrawEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = rootView.findViewById(id);
      if (passwordLine == null) {
        break missingId;
      }

      return new LoginViewAccountBinding((LinearLayout) rootView, llAccountLogin, loginButton,
          name, nameLine, password, passwordLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
