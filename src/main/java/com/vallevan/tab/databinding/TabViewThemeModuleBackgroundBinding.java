/*
 * Inflates the tab_view_theme_module_background layout detached, optionally adds it to a parent,
 * and binds three required children plus the root FrameLayout. Unlike the bindings that inflate
 * into a parent, the root here is the single inflated view, and bind requires it to be a
 * FrameLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.ChildThemeBackgroundImageView;

public final class TabViewThemeModuleBackgroundBinding implements ViewBinding {
  /**
   * Same object as tabThemeModuleBackground; both come from casting the root in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChildThemeBackgroundImageView tabThemeBackgroundImage;

  @NonNull
  public final View tabThemeBackgroundMask;

  @NonNull
  public final TextView tabThemeBackgroundTitle;

  @NonNull
  public final FrameLayout tabThemeModuleBackground;

  private TabViewThemeModuleBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull ChildThemeBackgroundImageView tabThemeBackgroundImage,
      @NonNull View tabThemeBackgroundMask, @NonNull TextView tabThemeBackgroundTitle,
      @NonNull FrameLayout tabThemeModuleBackground) {
    this.rootView = rootView;
    this.tabThemeBackgroundImage = tabThemeBackgroundImage;
    this.tabThemeBackgroundMask = tabThemeBackgroundMask;
    this.tabThemeBackgroundTitle = tabThemeBackgroundTitle;
    this.tabThemeModuleBackground = tabThemeModuleBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent, which the caller must add to a hierarchy itself.
   */
  @NonNull
  public static TabViewThemeModuleBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewThemeModuleBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params and returns
    // the inflated view itself, not the parent; attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.tab_view_theme_module_background, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewThemeModuleBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, mask, title; the first one missing ends the block with id
    // still set to it, so the exception names that view.
    missingId: {
      id = IdRes6.tab_theme_background_image;
      ChildThemeBackgroundImageView tabThemeBackgroundImage =
          ViewBindings.findChildViewById(rootView, id);
      if (tabThemeBackgroundImage == null) {
        break missingId;
      }

      id = IdRes6.tab_theme_background_mask;
      View tabThemeBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (tabThemeBackgroundMask == null) {
        break missingId;
      }

      id = IdRes6.tab_theme_background_title;
      TextView tabThemeBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabThemeBackgroundTitle == null) {
        break missingId;
      }

      // The root itself fills this field; a root of any other type makes this cast throw
      // ClassCastException instead of reporting a missing id.
      FrameLayout tabThemeModuleBackground = (FrameLayout) rootView;

      return new TabViewThemeModuleBackgroundBinding((FrameLayout) rootView,
          tabThemeBackgroundImage, tabThemeBackgroundMask, tabThemeBackgroundTitle,
          tabThemeModuleBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
