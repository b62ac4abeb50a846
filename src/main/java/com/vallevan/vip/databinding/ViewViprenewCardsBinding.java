/*
 * Wraps the view_viprenew_cards layout, whose root LinearLayout is the only view bound, exposed
 * both as getRoot() and as cardsLayout. No child is looked up, so bind fails only on a null root
 * or on a root that is not a LinearLayout.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds2;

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
    View root = inflater.inflate(LayoutIds2.view_viprenew_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViprenewCardsBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only absence this method can report, and it
    // names the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardsLayout is the root itself, so adding children to cardsLayout adds them to getRoot().
    LinearLayout cardsLayout = (LinearLayout) rootView;

    return new ViewViprenewCardsBinding((LinearLayout) rootView, cardsLayout);
  }
}
