/*
 * Collects the views of the item_my_tab_up_avatar layout into one typed holder: an avatar image, a
 * name text, an icon, a red dot image, a focus container and a focus ring view. Both inflate
 * overloads end in bind. bind finds the seven required children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The holder only stores the views it is
 * given; it adds no listeners and keeps no other state.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemMyTabUpAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout-only helper that aligns to the edge of the views it references and is never drawn.
   */
  @NonNull
  public final Barrier barrierIconBottom;

  @NonNull
  public final BiliImageView bivAvatar;

  @NonNull
  public final FrameLayout flAvatarFocus;

  @NonNull
  public final ImageView ivAllIcon;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so the layout may use any view class for this id, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View vAvatarFocusRing;

  /**
   * Receives only non-null views, because bind leaves before this call whenever a lookup fails.
   */
  private ItemMyTabUpAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIconBottom, @NonNull BiliImageView bivAvatar,
      @NonNull FrameLayout flAvatarFocus, @NonNull ImageView ivAllIcon,
      @NonNull ImageView ivRedDot, @NonNull TextView tvName, @NonNull View vAvatarFocusRing) {
    this.rootView = rootView;
    this.barrierIconBottom = barrierIconBottom;
    this.bivAvatar = bivAvatar;
    this.flAvatarFocus = flAvatarFocus;
    this.ivAllIcon = ivAllIcon;
    this.ivRedDot = ivRedDot;
    this.tvName = tvName;
    this.vAvatarFocusRing = vAvatarFocusRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTabUpAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTabUpAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so a null parent works when attachToParent is false.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.item_my_tab_up_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTabUpAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return. For example, if iv_red_dot is absent, id is
    // ViewIds.iv_red_dot, tv_name and v_avatar_focus_ring are never checked, and the exception
    // names iv_red_dot.
    missingId: {
      id = ViewIds.barrier_icon_bottom;
      // The lookup result is cast to the variable's type on assignment, so a view of a different
      // class with this id throws ClassCastException.
      Barrier barrierIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconBottom == null) {
        break missingId;
      }

      id = ViewIds.biv_avatar;
      BiliImageView bivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bivAvatar == null) {
        break missingId;
      }

      id = ViewIds.fl_avatar_focus;
      FrameLayout flAvatarFocus = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarFocus == null) {
        break missingId;
      }

      id = ViewIds.iv_all_icon;
      ImageView ivAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAllIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.v_avatar_focus_ring;
      View vAvatarFocusRing = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarFocusRing == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemMyTabUpAvatarBinding((ConstraintLayout) rootView, barrierIconBottom, bivAvatar,
          flAvatarFocus, ivAllIcon, ivRedDot, tvName, vAvatarFocusRing);
    }
    // getResourceName turns the failed id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
