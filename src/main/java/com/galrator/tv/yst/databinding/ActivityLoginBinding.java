/*
 * Binds the login screen. It holds name, password and captcha inputs, a login button, a captcha
 * image with loading and refresh views, a barcode image with QR loading and error views, and a
 * loading indicator. inflate builds the tree and hands its root to bind. bind looks up fifteen
 * children by ID in a fixed order, takes the root itself as frame, and throws with the resource
 * name of the first child absent. Once built, every field holds a view from the tree, and getRoot
 * returns the same object as frame.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.DrawEditText;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final DrawEditText captcha;

  @NonNull
  public final DrawRelativeLayout captchaAction;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final ProgressBar captchaLoading;

  @NonNull
  public final LinearLayout captchaRefresh;

  @NonNull
  public final LinearLayout captchaRoot;

  /**
   * Same object as rootView, set from the cast in bind rather than a lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LoadingImageView loadingView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final DrawEditText name;

  @NonNull
  public final DrawEditText password;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final TextView qrErrorTips;

  @NonNull
  public final ProgressBar qrLoading;

  /**
   * Private, so a binding exists only after bind has checked all fifteen lookups; the root is
   * passed twice, as rootView and as frame.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView barcode,
      @NonNull DrawEditText captcha, @NonNull DrawRelativeLayout captchaAction,
      @NonNull ImageView captchaImage, @NonNull ProgressBar captchaLoading,
      @NonNull LinearLayout captchaRefresh, @NonNull LinearLayout captchaRoot,
      @NonNull FrameLayout frame, @NonNull LoadingImageView loadingView,
      @NonNull Button loginButton, @NonNull DrawEditText name, @NonNull DrawEditText password,
      @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh,
      @NonNull TextView qrErrorTips, @NonNull ProgressBar qrLoading) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.captcha = captcha;
    this.captchaAction = captchaAction;
    this.captchaImage = captchaImage;
    this.captchaLoading = captchaLoading;
    this.captchaRefresh = captchaRefresh;
    this.captchaRoot = captchaRoot;
    this.frame = frame;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.name = name;
    this.password = password;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrErrorTips = qrErrorTips;
    this.qrLoading = qrLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, with parent still used to build layout params; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the block knows which ID failed; it is never
    // read on the success path.
    int id;
    missingId: {
      id = R.id.barcode;
      ImageView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.captcha;
      // The generic findViewById result is cast on assignment, so a view of another type with this
      // ID throws ClassCastException instead of taking the missing-view path.
      DrawEditText captcha = rootView.findViewById(id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.captcha_action;
      DrawRelativeLayout captchaAction = rootView.findViewById(id);
      if (captchaAction == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      ImageView captchaImage = rootView.findViewById(id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.captcha_loading;
      ProgressBar captchaLoading = rootView.findViewById(id);
      if (captchaLoading == null) {
        break missingId;
      }

      id = R.id.captcha_refresh;
      LinearLayout captchaRefresh = rootView.findViewById(id);
      if (captchaRefresh == null) {
        break missingId;
      }

      id = R.id.captcha_root;
      LinearLayout captchaRoot = rootView.findViewById(id);
      if (captchaRoot == null) {
        break missingId;
      }

      // The root serves as frame without a lookup; if the root is not a FrameLayout, the cast
      // throws ClassCastException before any later lookup runs.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.loading_view;
      LoadingImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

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

      id = R.id.password;
      DrawEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_error_tips;
      TextView qrErrorTips = rootView.findViewById(id);
      if (qrErrorTips == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; argument order must match the constructor's
      // parameters, since several share a type, e.g. name and password are both DrawEditText and
      // would silently swap.
      return new ActivityLoginBinding((FrameLayout) rootView, barcode, captcha, captchaAction,
          captchaImage, captchaLoading, captchaRefresh, captchaRoot, frame, loadingView,
          loginButton, name, password, qrErrorHolder, qrErrorRefresh, qrErrorTips, qrLoading);
    }
    // For example, if only qr_error_tips is absent, every lookup before it passes and the message
    // ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
