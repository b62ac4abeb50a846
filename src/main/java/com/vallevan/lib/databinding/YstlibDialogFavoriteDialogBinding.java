/*
 * Binds a dialog layout whose FrameLayout root holds an image view, a RecyclerView and a text
 * view, and exposes each as a public final field. The inflate overloads build the view tree and
 * hand the root to bind. bind resolves the three children in a fixed order and stops at the first
 * one that is absent. A binding therefore exists only when all three views were found, so callers
 * may use the fields without null checks.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YstlibDialogFavoriteDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgAd;

  @NonNull
  public final RecyclerView favoriteRecycler;

  @NonNull
  public final TextView textRight;

  private YstlibDialogFavoriteDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgAd, @NonNull RecyclerView favoriteRecycler,
      @NonNull TextView textRight) {
    this.rootView = rootView;
    this.bgAd = bgAd;
    this.favoriteRecycler = favoriteRecycler;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibDialogFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibDialogFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the inflated root. The
    // parent, when given, only supplies layout params before the optional addView below.
    View root = inflater.inflate(LayoutRes3.ystlib_dialog_favorite_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibDialogFavoriteDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookup order is bg_ad, favorite_recycler, text_right. If several are missing, only the
    // first in this order is reported; for example, with both bg_ad and text_right absent, the
    // message names bg_ad.
    missingId: {
      id = IdRes3.bg_ad;
      BiliImageView bgAd = ViewBindings.findChildViewById(rootView, id);
      if (bgAd == null) {
        break missingId;
      }

      id = IdRes3.favorite_recycler;
      RecyclerView favoriteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecycler == null) {
        break missingId;
      }

      id = IdRes3.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a FrameLayout but also
      // lacks a child therefore reports the missing ID rather than ClassCastException.
      return new YstlibDialogFavoriteDialogBinding((FrameLayout) rootView, bgAd, favoriteRecycler,
          textRight);
    }
    // id still holds the ID of the failed lookup, so the message carries that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
