/*
 * Wraps a view tree for a sponsor-style menu entry and keeps typed references to its eight
 * required child views, so callers avoid repeated lookups. inflate adds the layout's views
 * straight into a caller-supplied parent and then binds against that parent, so the parent itself
 * becomes the root. bind alone works on any view whose descendants carry the needed IDs. Every
 * reference is resolved once in bind, and an absent one stops construction with an exception
 * naming that ID, so a built instance never holds a null field.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;

public final class PlayerMenuSecondV3ForSponsorBinding implements ViewBinding {
  /**
   * Typed as plain View because, when built through inflate, this is the caller's parent rather
   * than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BiliImageView bivSponsorLogo;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final SimpleDraweeView ivMarker;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvQualitySubtitle;

  @NonNull
  public final TextView tvSponsorText;

  private PlayerMenuSecondV3ForSponsorBinding(@NonNull View rootView,
      @NonNull BiliImageView bivSponsorLogo, @NonNull ImageView dot,
      @NonNull SimpleDraweeView ivMarker, @NonNull LinearLayout leftLayout,
      @NonNull BadgeView playBadge, @NonNull TextView text, @NonNull TextView tvQualitySubtitle,
      @NonNull TextView tvSponsorText) {
    this.rootView = rootView;
    this.bivSponsorLogo = bivSponsorLogo;
    this.dot = dot;
    this.ivMarker = ivMarker;
    this.leftLayout = leftLayout;
    this.playBadge = playBadge;
    this.text = text;
    this.tvQualitySubtitle = tvQualitySubtitle;
    this.tvSponsorText = tvSponsorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuSecondV3ForSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views go directly into it and it then serves as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent. Its return value is ignored
    // because binding searches parent for the new children.
    inflater.inflate(Layouts.player_menu_second_v3_for_sponsor, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerMenuSecondV3ForSponsorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the first ID not
    // found, which the code after the block reports.
    missingId: {
      id = ViewIds.biv_sponsor_logo;
      BiliImageView bivSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (bivSponsorLogo == null) {
        break missingId;
      }

      id = ViewIds.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      SimpleDraweeView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = ViewIds.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ViewIds.play_badge;
      BadgeView playBadge = ViewBindings.findChildViewById(rootView, id);
      if (playBadge == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.tv_quality_subtitle;
      TextView tvQualitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQualitySubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sponsor_text;
      TextView tvSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorText == null) {
        break missingId;
      }

      return new PlayerMenuSecondV3ForSponsorBinding((View) rootView, bivSponsorLogo, dot,
          ivMarker, leftLayout, playBadge, text, tvQualitySubtitle, tvSponsorText);
    }
    // getResourceName turns the number into its package:type/name form, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
