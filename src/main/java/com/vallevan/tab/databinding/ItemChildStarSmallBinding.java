/*
 * Binds a small LinearLayout item made of a background image, a portrait image and a name text.
 * Either inflate path ends in bind, which looks up the three children in order and builds the
 * binding only if all are found. Otherwise it throws with the first missing id's resource name.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemChildStarSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bvBg is typed as a plain ImageView while bvPortrait uses a different image view class. A
   * layout edit must keep each id on a matching class, or the lookup's cast throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView bvBg;

  @NonNull
  public final BiliImageView bvPortrait;

  @NonNull
  public final TextView tvName;

  private ItemChildStarSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView bvBg,
      @NonNull BiliImageView bvPortrait, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bvBg = bvBg;
    this.bvPortrait = bvPortrait;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildStarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildStarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true, addView is called on it.
    View root = inflater.inflate(LayoutIds.item_child_star_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildStarSmallBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The search order is bv_bg, bv_portrait, tv_name. With both bv_portrait and tv_name absent,
    // only bv_portrait's name is reported.
    missingId: {
      id = ViewIds.bv_bg;
      ImageView bvBg = ViewBindings.findChildViewById(rootView, id);
      if (bvBg == null) {
        break missingId;
      }

      id = ViewIds.bv_portrait;
      BiliImageView bvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bvPortrait == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only after all three lookups have
      // succeeded.
      return new ItemChildStarSmallBinding((LinearLayout) rootView, bvBg, bvPortrait, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
