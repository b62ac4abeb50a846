/*
 * Binds the phone number layout's views to typed fields: two get-code controls, a phone image and
 * text, three LinearLayout sections, two RecyclerViews and a tip text. The inflate overloads
 * inflate the layout and give the root to bind. bind looks up ten children under the root in a
 * fixed order, and a missing one ends the walk with a NullPointerException that names its
 * resource. The root is not cast until the constructor call, so its type is checked only after
 * every child has been found.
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

public final class LoginViewPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGetCode;

  /**
   * The field is declared as TextView, so any TextView at this id satisfies the lookup, including
   * a Button, because Button extends TextView.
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
   * rvKeyPad and rvKeyVerifyPad are separate RecyclerView instances. Each needs its own adapter
   * and layout manager, which this class does not set.
   */
  @NonNull
  public final RecyclerView rvKeyPad;

  @NonNull
  public final RecyclerView rvKeyVerifyPad;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTip;

  private LoginViewPhoneNumberBinding(@NonNull FrameLayout rootView, @NonNull Button btGetCode,
      @NonNull TextView btGetVerifyCode, @NonNull ImageView ivPhone,
      @NonNull LinearLayout llAuthCode, @NonNull LinearLayout llPhoneNumber,
      @NonNull LinearLayout llVerify, @NonNull RecyclerView rvKeyPad,
      @NonNull RecyclerView rvKeyVerifyPad, @NonNull TextView tvPhone, @NonNull TextView tvTip) {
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
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters at this point; attachment happens below
    // when attachToParent is true, and a null parent in that case makes addView throw.
    View root = inflater.inflate(LayoutResources.login_view_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to the shared variable before its lookup, so a break leaves it naming the
    // failed view. For example, if ll_verify and tv_tip are both absent, the walk stops at
    // ll_verify, the sixth lookup, and tv_tip is never checked.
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

      id = ViewIds.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // tv_tip is the last lookup and has no counterpart in the fullscreen phone number binding,
      // so a layout without it cannot bind with this class.
      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here. A root of another type with all ten children
      // present throws ClassCastException, but a missing child is still reported first.
      return new LoginViewPhoneNumberBinding((FrameLayout) rootView, btGetCode, btGetVerifyCode,
          ivPhone, llAuthCode, llPhoneNumber, llVerify, rvKeyPad, rvKeyVerifyPad, tvPhone, tvTip);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
