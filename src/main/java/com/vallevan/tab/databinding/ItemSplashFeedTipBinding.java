/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent and exposes two
 * text views found inside that parent. Unlike the other bindings here, inflate has no attach flag.
 * The parent is required and becomes the binding's root.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes2;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemSplashFeedTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoldTextView tvAdMark;

  @NonNull
  public final TextView tvOpTip;

  private ItemSplashFeedTipBinding(@NonNull View rootView, @NonNull BoldTextView tvAdMark,
      @NonNull TextView tvOpTip) {
    this.rootView = rootView;
    this.tvAdMark = tvAdMark;
    this.tvOpTip = tvOpTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplashFeedTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind receives
    // the parent itself, searches it, and stores it as rootView.
    inflater.inflate(LayoutRes2.itemSplashFeedTip, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSplashFeedTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.tvAdMark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = IdRes.tvOpTip;
      TextView tvOpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTip == null) {
        break missingId;
      }

      // rootView is kept as the plain View it was given, with no cast, so any view containing both
      // IDs is accepted.
      return new ItemSplashFeedTipBinding(rootView, tvAdMark, tvOpTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
