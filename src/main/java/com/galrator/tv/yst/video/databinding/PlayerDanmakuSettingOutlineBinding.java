/*
 * Binds the views of an outline-menu row whose root is a LinearLayout containing a RecyclerView
 * and two TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the three children in a fixed order and either builds the binding or throws. The constructor is
 * private and reached only from bind, so every public field is non-null once an instance exists.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayerDanmakuSettingOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOutlineChild;

  @NonNull
  public final TextView tvOutlineMenuDesc;

  @NonNull
  public final TextView tvOutlineMenuName;

  private PlayerDanmakuSettingOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOutlineChild, @NonNull TextView tvOutlineMenuDesc,
      @NonNull TextView tvOutlineMenuName) {
    this.rootView = rootView;
    this.rvOutlineChild = rvOutlineChild;
    this.tvOutlineMenuDesc = tvOutlineMenuDesc;
    this.tvOutlineMenuName = tvOutlineMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDanmakuSettingOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDanmakuSettingOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent only supplies layout params, and addView attaches
    // afterwards. So attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(LayoutRes10.player_danmaku_setting_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDanmakuSettingOutlineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first absent
    // view. If tv_outline_menu_desc is missing, the recycler lookup succeeds and the message
    // reports tv_outline_menu_desc.
    missingId: {
      id = IdRes9.rv_outline_child;
      RecyclerView rvOutlineChild = ViewBindings.findChildViewById(rootView, id);
      if (rvOutlineChild == null) {
        break missingId;
      }

      id = IdRes9.tv_outline_menu_desc;
      TextView tvOutlineMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlineMenuDesc == null) {
        break missingId;
      }

      id = IdRes9.tv_outline_menu_name;
      TextView tvOutlineMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlineMenuName == null) {
        break missingId;
      }

      return new PlayerDanmakuSettingOutlineBinding((LinearLayout) rootView, rvOutlineChild,
          tvOutlineMenuDesc, tvOutlineMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
