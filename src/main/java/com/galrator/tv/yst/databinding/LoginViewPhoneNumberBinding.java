/*
 * Gives typed access to the ten views of the R.layout.login_view_phone_number layout. inflate
 * builds the tree and hands the root to bind, which finds each child by id in a fixed order. Once
 * all ten are found, bind wraps them with the root cast to FrameLayout; otherwise it throws a
 * NullPointerException naming the id that failed.
 */
package com.galrator.tv.yst.databinding;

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

import com.galrator.tv.yst.R;

public final class LoginViewPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGetCode;

  /**
   * This is held as a TextView, not a Button, so only TextView members are reachable without a
   * cast.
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

  @NonNull
  public final RecyclerView rvKeyPad;

  @NonNull
  public final RecyclerView rvKeyVerifyPad;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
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

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root has none
   * until a caller adds it to a container.
   */
  @NonNull
  public static LoginViewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called
   * otherwise. The inflater is told not to attach, so the view is added once, here, while still
   * getting layout params from parent.
   */
  @NonNull
  public static LoginViewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_view_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewPhoneNumberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to that lookup. For example, with bt_get_code present but iv_phone absent, id is
    // R.id.iv_phone and that name is reported.
    missingId: {
      id = R.id.bt_get_code;
      Button btGetCode = rootView.findViewById(id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_get_verify_code;
      TextView btGetVerifyCode = rootView.findViewById(id);
      if (btGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_auth_code;
      LinearLayout llAuthCode = rootView.findViewById(id);
      if (llAuthCode == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = rootView.findViewById(id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_verify;
      LinearLayout llVerify = rootView.findViewById(id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.rv_key_pad;
      RecyclerView rvKeyPad = rootView.findViewById(id);
      if (rvKeyPad == null) {
        break missingId;
      }

      id = R.id.rv_key_verify_pad;
      RecyclerView rvKeyVerifyPad = rootView.findViewById(id);
      if (rvKeyVerifyPad == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all ten lookups, so a root of another type fails with
      // ClassCastException only once every id has been found.
      return new LoginViewPhoneNumberBinding((FrameLayout) rootView, btGetCode, btGetVerifyCode,
          ivPhone, llAuthCode, llPhoneNumber, llVerify, rvKeyPad, rvKeyVerifyPad, tvPhone, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
