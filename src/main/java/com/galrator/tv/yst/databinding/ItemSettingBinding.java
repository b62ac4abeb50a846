/*
 * Binds a layout that is inflated straight into a caller's parent, exposing a dot ImageView, a
 * SimpleDraweeView marker, a LinearLayout and a TextView found under that parent. The root is
 * whatever view bind receives and is never cast, and the only inflate overload requires a parent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class ItemSettingBinding implements ViewBinding {
  /**
   * The root is typed as a plain View and never cast, so getRoot returns the parent given to
   * inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final SimpleDraweeView settingItemMarker;

  /**
   * This view is found by id like the other children rather than taken from the root, because the
   * root may be the caller's parent.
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
    // The explicit check is needed because @NonNull is not enforced at runtime; a null parent
    // fails here with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it, so no
    // separate attach step follows.
    inflater.inflate(R.layout.item_setting, parent);
    // bind receives the parent, so the lookups search everything under the parent and not only
    // this layout's views.
    return bind(parent);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.setting_item_marker;
      SimpleDraweeView settingItemMarker = ViewBindings.findChildViewById(rootView, id);
      if (settingItemMarker == null) {
        break missingId;
      }

      id = R.id.setting_item_root;
      LinearLayout settingItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingItemRoot == null) {
        break missingId;
      }

      id = R.id.setting_item_text;
      TextView settingItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingItemText == null) {
        break missingId;
      }

      return new ItemSettingBinding(rootView, dot, settingItemMarker, settingItemRoot,
          settingItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
