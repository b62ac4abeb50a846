/*
 * Binds the child lock entrance item layout, a LinearLayout root, to six child views: two image
 * views, two LinearLayouts and two TextViews. Both inflate methods lead into bind, which resolves
 * all six children by id and throws naming the first one that is absent, so a constructed binding
 * never has a null field.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * Instances come only from bind, since the constructor is private; inflate just produces the root
 * view first.
 */
public final class YsttabChildLockEntranceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivLockIcon;

  @NonNull
  public final BiliImageView bivParentsManageIcon;

  /**
   * llChildLock and llParentsManage are typed as LinearLayout, so the layout must declare those
   * ids on LinearLayout views, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llChildLock;

  @NonNull
  public final LinearLayout llParentsManage;

  @NonNull
  public final TextView tvChildLock;

  @NonNull
  public final TextView tvParentsSettings;

  private YsttabChildLockEntranceItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivLockIcon, @NonNull BiliImageView bivParentsManageIcon,
      @NonNull LinearLayout llChildLock, @NonNull LinearLayout llParentsManage,
      @NonNull TextView tvChildLock, @NonNull TextView tvParentsSettings) {
    this.rootView = rootView;
    this.bivLockIcon = bivLockIcon;
    this.bivParentsManageIcon = bivParentsManageIcon;
    this.llChildLock = llChildLock;
    this.llParentsManage = llParentsManage;
    this.tvChildLock = tvChildLock;
    this.tvParentsSettings = tvParentsSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChildLockEntranceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChildLockEntranceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which is
    // what bind expects; attaching is done separately below when requested.
    View root = inflater.inflate(LayoutIds.ysttab_child_lock_entrance_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChildLockEntranceItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child.
    int id;
    // Lookups run in a fixed order, bivLockIcon first and tvParentsSettings last, and the first
    // null ends the block, so later ids are not checked at all.
    missingId: {
      id = IdRes6.bivLockIcon;
      BiliImageView bivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivLockIcon == null) {
        break missingId;
      }

      id = IdRes6.bivParentsManageIcon;
      BiliImageView bivParentsManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivParentsManageIcon == null) {
        break missingId;
      }

      id = IdRes6.llChildLock;
      LinearLayout llChildLock = ViewBindings.findChildViewById(rootView, id);
      if (llChildLock == null) {
        break missingId;
      }

      id = IdRes6.llParentsManage;
      LinearLayout llParentsManage = ViewBindings.findChildViewById(rootView, id);
      if (llParentsManage == null) {
        break missingId;
      }

      id = IdRes6.tvChildLock;
      TextView tvChildLock = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLock == null) {
        break missingId;
      }

      id = IdRes6.tvParentsSettings;
      TextView tvParentsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvParentsSettings == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed.
      return new YsttabChildLockEntranceItemLayoutBinding((LinearLayout) rootView, bivLockIcon,
          bivParentsManageIcon, llChildLock, llParentsManage, tvChildLock, tvParentsSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tvChildLock is absent, id still holds the tvChildLock id at the break, and its
    // resource name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
