/*
 * Binds the view_viprenew_cards layout, whose LinearLayout root is itself the cards container, so
 * bind needs no ID lookups.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ViewViprenewCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardsLayout;

  private ViewViprenewCardsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardsLayout) {
    this.rootView = rootView;
    this.cardsLayout = cardsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewViprenewCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewViprenewCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation so bind receives the root; a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.view_viprenew_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViprenewCardsBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this check is what turns a null argument into
    // a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardsLayout and rootView end up as the same object; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout cardsLayout = (LinearLayout) rootView;

    return new ViewViprenewCardsBinding((LinearLayout) rootView, cardsLayout);
  }
}
