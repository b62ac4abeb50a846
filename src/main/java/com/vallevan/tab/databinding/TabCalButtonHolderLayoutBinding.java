/*
 * Binds a button layout whose LinearLayout root holds an icon and a text label. inflate creates
 * the tree from the layout resource and passes the root to bind. bind finds the two children by id
 * and returns a holder that exposes them. The root is exposed both through getRoot() and as
 * tabCalButton.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabCalButtonHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnIcon;

  /**
   * This field is not looked up by id: bind sets it to the root view, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout tabCalButton;

  @NonNull
  public final TextView tvBtnText;

  private TabCalButtonHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBtnIcon, @NonNull LinearLayout tabCalButton,
      @NonNull TextView tvBtnText) {
    this.rootView = rootView;
    this.ivBtnIcon = ivBtnIcon;
    this.tabCalButton = tabCalButton;
    this.tvBtnText = tvBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCalButtonHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCalButtonHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_cal_button_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCalButtonHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.iv_btn_icon;
      ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnIcon == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root of another type throws
      // ClassCastException only after ivBtnIcon has been found.
      LinearLayout tabCalButton = (LinearLayout) rootView;

      id = IdRes6.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      return new TabCalButtonHolderLayoutBinding((LinearLayout) rootView, ivBtnIcon, tabCalButton,
          tvBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
