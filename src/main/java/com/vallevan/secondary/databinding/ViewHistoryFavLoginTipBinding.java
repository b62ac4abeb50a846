/*
 * Holds typed references to two image views and three text views of a login-tip layout whose
 * content goes straight into a caller's parent group. inflate places the layout's children in the
 * parent and passes the parent to bind, so the parent serves as root. bind finds each child by id
 * in a fixed order and either builds the instance or throws, naming the first id it could not
 * find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ViewHistoryFavLoginTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BiliImageView ivHistoryFavLoginBg;

  @NonNull
  public final BiliImageView ivHistoryFavLoginDefault;

  @NonNull
  public final TextView tvHistoryFavLoginNow;

  @NonNull
  public final TextView tvHistoryFavSubTitle;

  @NonNull
  public final TextView tvHistoryFavTitle;

  private ViewHistoryFavLoginTipBinding(@NonNull View rootView,
      @NonNull BiliImageView ivHistoryFavLoginBg, @NonNull BiliImageView ivHistoryFavLoginDefault,
      @NonNull TextView tvHistoryFavLoginNow, @NonNull TextView tvHistoryFavSubTitle,
      @NonNull TextView tvHistoryFavTitle) {
    this.rootView = rootView;
    this.ivHistoryFavLoginBg = ivHistoryFavLoginBg;
    this.ivHistoryFavLoginDefault = ivHistoryFavLoginDefault;
    this.tvHistoryFavLoginNow = tvHistoryFavLoginNow;
    this.tvHistoryFavSubTitle = tvHistoryFavSubTitle;
    this.tvHistoryFavTitle = tvHistoryFavTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryFavLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated, since the
    // content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the content to it, which is why bind then searches
    // parent rather than the returned view.
    inflater.inflate(LayoutIds.view_history_fav_login_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHistoryFavLoginTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set to the view that was missing.
    missingId: {
      id = ViewIds.iv_history_fav_login_bg;
      BiliImageView ivHistoryFavLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryFavLoginBg == null) {
        break missingId;
      }

      id = ViewIds.iv_history_fav_login_default;
      BiliImageView ivHistoryFavLoginDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryFavLoginDefault == null) {
        break missingId;
      }

      id = ViewIds.tv_history_fav_login_now;
      TextView tvHistoryFavLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryFavLoginNow == null) {
        break missingId;
      }

      id = ViewIds.tv_history_fav_sub_title;
      TextView tvHistoryFavSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryFavSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_history_fav_title;
      TextView tvHistoryFavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryFavTitle == null) {
        break missingId;
      }

      return new ViewHistoryFavLoginTipBinding(rootView, ivHistoryFavLoginBg,
          ivHistoryFavLoginDefault, tvHistoryFavLoginNow, tvHistoryFavSubTitle, tvHistoryFavTitle);
    }
    // getResourceName gives the "package:type/entry" form of id; if only tv_history_fav_title is
    // absent, the four earlier lookups pass and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
