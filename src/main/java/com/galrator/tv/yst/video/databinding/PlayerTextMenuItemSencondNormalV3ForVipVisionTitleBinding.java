/*
 * Gives typed access to a title row whose LinearLayout root holds two BiliImageView children and a
 * PlayerMenuSecondViewV3ForVipVision. inflate builds the layout without attaching it, adds it to
 * the parent if asked, and passes the root to bind. bind looks the three children up by ID in
 * order and creates the binding only when all three are found, failing on the first one that is
 * absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3ForVipVision;

public final class PlayerTextMenuItemSencondNormalV3ForVipVisionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivCorner;

  @NonNull
  public final BiliImageView bivVipVision;

  @NonNull
  public final PlayerMenuSecondViewV3ForVipVision mvItem;

  private PlayerTextMenuItemSencondNormalV3ForVipVisionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivCorner, @NonNull BiliImageView bivVipVision,
      @NonNull PlayerMenuSecondViewV3ForVipVision mvItem) {
    this.rootView = rootView;
    this.bivCorner = bivCorner;
    this.bivVipVision = bivVipVision;
    this.mvItem = mvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3ForVipVisionTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent here, so the root returns detached and its layout attributes give no params until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3ForVipVisionTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The next line attaches instead, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(LayoutRes10.player_text_menu_item_sencond_normal_v3_for_vip_vision_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3ForVipVisionTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the code after this block with id unchanged. For
    // example, if biv_vip_vision is missing, the corner image has already been found, but id stays
    // at biv_vip_vision, so the exception names that ID and no binding is built.
    missingId: {
      id = IdRes9.biv_corner;
      BiliImageView bivCorner = ViewBindings.findChildViewById(rootView, id);
      if (bivCorner == null) {
        break missingId;
      }

      id = IdRes9.biv_vip_vision;
      BiliImageView bivVipVision = ViewBindings.findChildViewById(rootView, id);
      if (bivVipVision == null) {
        break missingId;
      }

      id = IdRes9.mv_item;
      PlayerMenuSecondViewV3ForVipVision mvItem = ViewBindings.findChildViewById(rootView, id);
      if (mvItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new PlayerTextMenuItemSencondNormalV3ForVipVisionTitleBinding((LinearLayout) rootView,
          bivCorner, bivVipVision, mvItem);
    }
    // Turns the numeric ID of the missing view into its resource name so the message is readable;
    // an ID unknown to the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
