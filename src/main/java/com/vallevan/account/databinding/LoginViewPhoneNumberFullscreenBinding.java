/*
 * Binds the fullscreen phone number layout's views to typed fields: two get-code controls, a phone
 * image and text, three LinearLayout sections and two RecyclerViews. The inflate overloads inflate
 * the layout and give the root to bind. bind looks up nine children in a fixed order and throws on
 * the first one it cannot find, naming its resource. It has the same fields as the phone number
 * binding except tvTip, so code shared between the two can rely only on the nine common fields.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

public final class LoginViewPhoneNumberFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGetCode;

  /**
   * Declared as TextView, so the view at this id may be any TextView, a Button included.
   */
  @NonNull
  public final TextView btGetVerifyCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llAuthCode;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llVerify;

  /**
   * The two keypad lists are independent RecyclerViews, and this class configures neither of them.
   */
  @NonNull
  public final RecyclerView rvKeyPad;

  @NonNull
  public final RecyclerView rvKeyVerifyPad;

  @NonNull
  public final TextView tvPhone;

  private LoginViewPhoneNumberFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull Button btGetCode, @NonNull TextView btGetVerifyCode, @NonNull ImageView ivPhone,
      @NonNull LinearLayout llAuthCode, @NonNull LinearLayout llPhoneNumber,
      @NonNull LinearLayout llVerify, @NonNull RecyclerView rvKeyPad,
      @NonNull RecyclerView rvKeyVerifyPad, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btGetVerifyCode = btGetVerifyCode;
    this.ivPhone = ivPhone;
    this.llAuthCode = llAuthCode;
    this.llPhoneNumber = llPhoneNumber;
    this.llVerify = llVerify;
    this.rvKeyPad = rvKeyPad;
    this.rvKeyVerifyPad = rvKeyVerifyPad;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewPhoneNumberFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewPhoneNumberFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters, and attachment is done separately
    // below. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutResources.login_view_phone_number_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewPhoneNumberFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last lookup, so a null result breaks out with id naming that view. If iv_phone
    // and tv_phone are both absent, the error names iv_phone, because it is the third lookup and
    // tv_phone the ninth.
    missingId: {
      id = ViewIds.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = ViewIds.bt_get_verify_code;
      TextView btGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetVerifyCode == null) {
        break missingId;
      }

      id = ViewIds.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = ViewIds.ll_auth_code;
      LinearLayout llAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (llAuthCode == null) {
        break missingId;
      }

      id = ViewIds.ll_phone_number;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.ll_verify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = ViewIds.rv_key_pad;
      RecyclerView rvKeyPad = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyPad == null) {
        break missingId;
      }

      id = ViewIds.rv_key_verify_pad;
      RecyclerView rvKeyVerifyPad = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyVerifyPad == null) {
        break missingId;
      }

      // tv_phone is the final lookup, so reaching the constructor means all nine children were
      // found.
      id = ViewIds.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup. A root of another type throws
      // ClassCastException only when no child is missing.
      return new LoginViewPhoneNumberFullscreenBinding((FrameLayout) rootView, btGetCode,
          btGetVerifyCode, ivPhone, llAuthCode, llPhoneNumber, llVerify, rvKeyPad, rvKeyVerifyPad,
          tvPhone);
    }
    // The failed id is converted to its resource name for the exception text, and getResourceName
    // throws if no name exists for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
