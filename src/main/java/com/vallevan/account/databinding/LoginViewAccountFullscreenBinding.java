/*
 * Binds the fullscreen account login layout's views to typed fields: a login button, two
 * DrawEditText inputs with their line views, and two TextViews named for those inputs. The inflate
 * overloads inflate the layout and feed the root to bind. bind casts the root to ConstraintLayout,
 * looks up seven children in a fixed order, and either builds the holder or throws naming the
 * first absent id. The field names match the non-fullscreen login binding, but the root type
 * differs, so code that reads llAccountLogin must use the matching binding class.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.DrawEditText;

public final class LoginViewAccountFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llAccountLogin;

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

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  private LoginViewAccountFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llAccountLogin, @NonNull Button loginButton,
      @NonNull DrawEditText name, @NonNull View nameLine, @NonNull DrawEditText password,
      @NonNull View passwordLine, @NonNull TextView tvName, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.llAccountLogin = llAccountLogin;
    this.loginButton = loginButton;
    this.name = name;
    this.nameLine = nameLine;
    this.password = password;
    this.passwordLine = passwordLine;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewAccountFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload simply delegates with no parent and attachToParent false, so the returned root
    // is detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewAccountFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here; it is attached separately
    // below. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutResources.login_view_account_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewAccountFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the identifier of the most recent lookup. Whichever lookup first returns
    // null jumps past the return, and the message is built from that id.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout llAccountLogin = (ConstraintLayout) rootView;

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

      // The two TextView lookups come last. A layout that has every input but lacks tv_name fails
      // here, after all earlier lookups succeeded, and the error names tv_name.
      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      return new LoginViewAccountFullscreenBinding((ConstraintLayout) rootView, llAccountLogin,
          loginButton, name, nameLine, password, passwordLine, tvName, tvPassword);
    }
    // The integer id is turned into its resource name so the exception text points to the layout
    // entry. If the resource has no name, getResourceName itself throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
