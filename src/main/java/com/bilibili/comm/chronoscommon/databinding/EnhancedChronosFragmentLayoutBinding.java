/*
 * View binding for the enhanced fragment layout, exposing the root ConstraintLayout, a FrameLayout
 * container and a TintToolbar top bar. The inflate overloads inflate the layout resource and hand
 * the result to bind. bind looks up the container first, then the toolbar, and fails on the first
 * one that is missing, so a returned binding never holds a null field.
 */
package com.bilibili.comm.chronoscommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ChronosIds;
import app.core.LayoutRes7;

import com.bilibili.magicasakura.widgets.TintToolbar;

/**
 * A view binding class for the layout:
 * <code>enhanced_chronos_fragment_layout.xml</code>.
 */
public final class EnhancedChronosFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TintToolbar navTopBar;

  private EnhancedChronosFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TintToolbar navTopBar) {
    this.rootView = rootView;
    this.container = container;
    this.navTopBar = navTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static EnhancedChronosFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // Lookups run below the root view, and id keeps the last id tried; if the container is
      // absent, the error names the container even if the toolbar is also missing.
      id = ChronosIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = ChronosIds.nav_top_bar;
      TintToolbar navTopBar = ViewBindings.findChildViewById(rootView, id);
      if (navTopBar == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout with no check, so binding a root of any other type
      // throws ClassCastException.
      return new EnhancedChronosFragmentLayoutBinding((ConstraintLayout) rootView, container,
          navTopBar);
    }
    // Reached only through a break from the block above, after one of the required children came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EnhancedChronosFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhancedChronosFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails when addView is called.
    View root = inflater.inflate(LayoutRes7.enhanced_chronos_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
