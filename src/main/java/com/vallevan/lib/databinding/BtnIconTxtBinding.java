/*
 * Binds an icon-and-text button layout that is inflated straight into a caller's parent. inflate
 * adds the layout's views under parent and passes parent itself to bind. bind looks up the icon
 * ImageView and the text TextView by id, the binding holds those two references, and getRoot
 * returns the parent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class BtnIconTxtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBtnIcon;

  @NonNull
  public final TextView tvBtnText;

  private BtnIconTxtBinding(@NonNull View rootView, @NonNull ImageView ivBtnIcon,
      @NonNull TextView tvBtnText) {
    this.rootView = rootView;
    this.ivBtnIcon = ivBtnIcon;
    this.tvBtnText = tvBtnText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnIconTxtBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The icon is looked up first, and a null result breaks out with id still set to the icon's
    // id. The text view is then never checked, and only the icon's id is named.
    missingId: {
      id = IdRes3.iv_btn_icon;
      ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnIcon == null) {
        break missingId;
      }

      id = IdRes3.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      return new BtnIconTxtBinding(rootView, ivBtnIcon, tvBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BtnIconTxtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the non-null parent, so bind has to search parent's
    // children rather than a separate inflated root.
    inflater.inflate(LayoutRes3.btn_icon_txt, parent);
    return bind(parent);
  }
}
