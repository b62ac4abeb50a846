/*
 * Binds a settings row whose views are inflated straight into a caller-supplied container instead
 * of forming a standalone tree. inflate adds the layout's contents to parent and then binds parent
 * itself. The holder's root is therefore the container, and the dot, marker, row layout and text
 * are found among its descendants.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.Layouts;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemSettingBinding implements ViewBinding {
  /**
   * This is a plain View because bind stores whatever view it receives without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final SimpleDraweeView settingItemMarker;

  /**
   * This view is found by id beneath the root, so it is a descendant of rootView and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout settingItemRoot;

  @NonNull
  public final TextView settingItemText;

  private ItemSettingBinding(@NonNull View rootView, @NonNull ImageView dot,
      @NonNull SimpleDraweeView settingItemMarker, @NonNull LinearLayout settingItemRoot,
      @NonNull TextView settingItemText) {
    this.rootView = rootView;
    this.dot = dot;
    this.settingItemMarker = settingItemMarker;
    this.settingItemRoot = settingItemRoot;
    this.settingItemText = settingItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null container is rejected at the start because the inflated views are attached to parent
    // and parent is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent immediately, so this binding has
    // no detached form.
    inflater.inflate(Layouts.item_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as dot, marker, row layout, text; the first one missing is the one named in
      // the exception.
      id = ViewIds.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = ViewIds.setting_item_marker;
      SimpleDraweeView settingItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (settingItemMarker == null) {
        break missingId;
      }

      id = ViewIds.setting_item_root;
      LinearLayout settingItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingItemRoot == null) {
        break missingId;
      }

      id = ViewIds.setting_item_text;
      TextView settingItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingItemText == null) {
        break missingId;
      }

      return new ItemSettingBinding(rootView, dot, settingItemMarker, settingItemRoot,
          settingItemText);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
