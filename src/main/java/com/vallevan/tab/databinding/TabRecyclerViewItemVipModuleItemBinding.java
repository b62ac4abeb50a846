/*
 * Binds a module item whose FrameLayout root holds a background image, a ConstraintLayout with a
 * text view, and four ViewStubs that can be expanded later. inflate creates the view tree and
 * passes it to bind, which resolves seven IDs in order and stops at the first absent one. The
 * stubs are stored as ViewStub references, so the views they expand into are not part of this
 * binding and must be obtained from the stubs' inflate calls. The fields are final, so each
 * reference stays fixed after construction.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabRecyclerViewItemVipModuleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivBackgroundView;

  @NonNull
  public final ConstraintLayout btnVipSureClick;

  @NonNull
  public final TextView tvVipButtonText;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so this reference then points at a
   * detached view; calling inflate on it a second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsVipLeftImageView;

  @NonNull
  public final ViewStub vsVipLeftText;

  @NonNull
  public final ViewStub vsVipRightSingleImageView;

  @NonNull
  public final ViewStub vsVipRightThreeCardView;

  /**
   * Receives only views already checked by bind, which is why every parameter is non-null.
   */
  private TabRecyclerViewItemVipModuleItemBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivBackgroundView, @NonNull ConstraintLayout btnVipSureClick,
      @NonNull TextView tvVipButtonText, @NonNull ViewStub vsVipLeftImageView,
      @NonNull ViewStub vsVipLeftText, @NonNull ViewStub vsVipRightSingleImageView,
      @NonNull ViewStub vsVipRightThreeCardView) {
    this.rootView = rootView;
    this.bivBackgroundView = bivBackgroundView;
    this.btnVipSureClick = btnVipSureClick;
    this.tvVipButtonText = tvVipButtonText;
    this.vsVipLeftImageView = vsVipLeftImageView;
    this.vsVipLeftText = vsVipLeftText;
    this.vsVipRightSingleImageView = vsVipRightSingleImageView;
    this.vsVipRightThreeCardView = vsVipRightThreeCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout params set on the root element are not applied.
   */
  @NonNull
  public static TabRecyclerViewItemVipModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerViewItemVipModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated FrameLayout itself rather than
    // parent.
    View root = inflater.inflate(LayoutIds.tab_recycler_view_item_vip_module_item, parent, false);
    // parent must be non-null in this branch, otherwise addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerViewItemVipModuleItemBinding bind(@NonNull View rootView) {
    // After a failed lookup this holds the ID that was not found.
    int id;
    missingId: {
      id = IdRes6.biv_background_view;
      BiliImageView bivBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bivBackgroundView == null) {
        break missingId;
      }

      id = IdRes6.btn_vip_sure_click;
      ConstraintLayout btnVipSureClick = ViewBindings.findChildViewById(rootView, id);
      if (btnVipSureClick == null) {
        break missingId;
      }

      id = IdRes6.tv_vip_button_text;
      TextView tvVipButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipButtonText == null) {
        break missingId;
      }

      // bind must run before any stub is inflated: an inflated stub has left the hierarchy, so its
      // lookup would fail and bind would throw.
      id = IdRes6.vs_vip_left_image_view;
      ViewStub vsVipLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (vsVipLeftImageView == null) {
        break missingId;
      }

      id = IdRes6.vs_vip_left_text;
      ViewStub vsVipLeftText = ViewBindings.findChildViewById(rootView, id);
      if (vsVipLeftText == null) {
        break missingId;
      }

      id = IdRes6.vs_vip_right_single_image_view;
      ViewStub vsVipRightSingleImageView = ViewBindings.findChildViewById(rootView, id);
      if (vsVipRightSingleImageView == null) {
        break missingId;
      }

      id = IdRes6.vs_vip_right_three_card_view;
      ViewStub vsVipRightThreeCardView = ViewBindings.findChildViewById(rootView, id);
      if (vsVipRightThreeCardView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new TabRecyclerViewItemVipModuleItemBinding((FrameLayout) rootView, bivBackgroundView,
          btnVipSureClick, tvVipButtonText, vsVipLeftImageView, vsVipLeftText,
          vsVipRightSingleImageView, vsVipRightThreeCardView);
    }
    // Example: if the first three views resolve but vs_vip_left_image_view does not, this yields
    // that stub's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
