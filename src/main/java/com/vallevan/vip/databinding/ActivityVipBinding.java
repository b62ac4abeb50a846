/*
 * Binds the VIP screen layout. inflate passes the layout root to bind, which looks up four
 * children by id in a fixed order and uses the root itself for loadingViewContent. The binding is
 * built only when every lookup succeeds; otherwise the first missing id is reported by resource
 * name in a NullPointerException.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.VipScrollView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final VipScrollView vipScroll;

  /**
   * A placeholder stub. Once it is inflated, it removes itself from the hierarchy, and this field
   * keeps pointing to the detached stub.
   */
  @NonNull
  public final ViewStub vsVip;

  private ActivityVipBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView bgArea,
      @NonNull View bottomShadow, @NonNull FrameLayout loadingViewContent,
      @NonNull VipScrollView vipScroll, @NonNull ViewStub vsVip) {
    this.rootView = rootView;
    this.bgArea = bgArea;
    this.bottomShadow = bottomShadow;
    this.loadingViewContent = loadingViewContent;
    this.vipScroll = vipScroll;
    this.vsVip = vsVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds2.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = ViewIds2.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so this step can never break out.
      // loadingViewContent and getRoot return the same FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      // Lookups run in this order, so when both vip_scroll and vs_vip are missing, only vip_scroll
      // is reported.
      id = ViewIds2.vip_scroll;
      VipScrollView vipScroll = ViewBindings.findChildViewById(rootView, id);
      if (vipScroll == null) {
        break missingId;
      }

      id = ViewIds2.vs_vip;
      ViewStub vsVip = ViewBindings.findChildViewById(rootView, id);
      if (vsVip == null) {
        break missingId;
      }

      return new ActivityVipBinding((FrameLayout) rootView, bgArea, bottomShadow,
          loadingViewContent, vipScroll, vsVip);
    }
    // id holds the last id assigned before the break. For example, it is ViewIds2.vip_scroll when
    // bg_area and bottom_shadow were found but vip_scroll was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
