/*
 * View binding for the layout_detail_menu_with_badge layout. The layout is inflated straight into
 * a parent the caller gives and then bound from that parent, so rootView is the parent and not a
 * view the layout creates. bind finds the badge tip, share layout, icon, share badge and text by
 * id. It throws a NullPointerException naming the first id it cannot find.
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

import com.galrator.tv.yst.R;

public final class LayoutDetailMenuWithBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badgeTip;

  @NonNull
  public final LinearLayout bangumiShareLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout shareBadge;

  @NonNull
  public final TextView text;

  private LayoutDetailMenuWithBadgeBinding(@NonNull View rootView,
      @NonNull TextView badgeTip, @NonNull LinearLayout bangumiShareLayout,
      @NonNull ImageView icon, @NonNull LinearLayout shareBadge, @NonNull TextView text) {
    this.rootView = rootView;
    this.badgeTip = badgeTip;
    this.bangumiShareLayout = bangumiShareLayout;
    this.icon = icon;
    this.shareBadge = shareBadge;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailMenuWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views go straight into it; null is rejected before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so they are already in place when bind searches parent.
    inflater.inflate(R.layout.layout_detail_menu_with_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDetailMenuWithBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup; for example, if share_badge alone is missing, the
      // first three lookups succeed and the message names share_badge.
      id = R.id.badgeTip;
      TextView badgeTip = rootView.findViewById(id);
      if (badgeTip == null) {
        break missingId;
      }

      id = R.id.bangumi_share_layout;
      LinearLayout bangumiShareLayout = rootView.findViewById(id);
      if (bangumiShareLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.share_badge;
      LinearLayout shareBadge = rootView.findViewById(id);
      if (shareBadge == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView is passed as given, with no cast, so any View type can serve as the root.
      return new LayoutDetailMenuWithBadgeBinding(rootView, badgeTip, bangumiShareLayout, icon, shareBadge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
