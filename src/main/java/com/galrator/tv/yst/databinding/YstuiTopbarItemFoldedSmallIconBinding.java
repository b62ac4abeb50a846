package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

/**
 * Binding for the folded small-icon topbar item: a FrameLayout root with the icon and a red dot.
 */
public final class YstuiTopbarItemFoldedSmallIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivIcon;

  @NonNull
  public final View viewRedDot;

  private YstuiTopbarItemFoldedSmallIconBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivIcon, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.bivIcon = bivIcon;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemFoldedSmallIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemFoldedSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ystui_topbar_item_folded_small_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemFoldedSmallIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bivIcon;
      BiliImageView bivIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivIcon == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      return new YstuiTopbarItemFoldedSmallIconBinding((FrameLayout) rootView, bivIcon, viewRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
