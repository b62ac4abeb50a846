/*
 * Binds the dialog_login layout: it finds the account, phone-number and QR views plus four text
 * views and keeps them in final public fields. inflate builds the view tree and hands it to bind,
 * and bind can also be called on a view inflated elsewhere from the same layout. An instance
 * exists only if all seven lookups succeed, so no field is null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.account.AccountView;
import com.galrator.tv.yst.widget.PhoneNumberView;
import com.galrator.tv.yst.ui.account.QRView;
import com.galrator.tv.yst.widget.TvTextView;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from R.id.account_view. If the view under that ID is not an AccountView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AccountView accountView;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final QRView qrView;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TvTextView tvLoginTitle;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvQrLogin;

  private DialogLoginBinding(@NonNull FrameLayout rootView, @NonNull AccountView accountView,
      @NonNull PhoneNumberView phoneNumberView, @NonNull QRView qrView,
      @NonNull TextView tvAccountLogin, @NonNull TvTextView tvLoginTitle,
      @NonNull TextView tvPhoneLogin, @NonNull TextView tvQrLogin) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.phoneNumberView = phoneNumberView;
    this.qrView = qrView;
    this.tvAccountLogin = tvAccountLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvQrLogin = tvQrLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view is returned unattached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the checks decides which ID is reported. If both qr_view and tv_qr_login are
    // missing, the message names qr_view because it is looked up first.
    missingId: {
      id = R.id.account_view;
      AccountView accountView = rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.phone_number_view;
      PhoneNumberView phoneNumberView = rootView.findViewById(id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.qr_view;
      QRView qrView = rootView.findViewById(id);
      if (qrView == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = rootView.findViewById(id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TvTextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = rootView.findViewById(id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_qr_login;
      TextView tvQrLogin = rootView.findViewById(id);
      if (tvQrLogin == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new DialogLoginBinding((FrameLayout) rootView, accountView, phoneNumberView, qrView,
          tvAccountLogin, tvLoginTitle, tvPhoneLogin, tvQrLogin);
    }
    // Builds the message from the full resource name of the last ID tried, which is the first one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
