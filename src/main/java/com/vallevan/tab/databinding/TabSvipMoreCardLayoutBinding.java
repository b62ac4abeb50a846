/*
 * Binds a card whose FrameLayout root contains a background FrameLayout, a background image, an
 * icon, a LinearLayout and two text views. inflate creates the tree from the layout resource, and
 * bind resolves six child IDs in order and throws on the first missing one. The root is stored
 * twice, as rootView and as flMoreCardRoot, because no lookup covers it. Callers read the views
 * from the public final fields.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabSvipMoreCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMoreCardBg;

  /**
   * Same object as rootView, taken in bind without a lookup, so it can never cause the
   * missing-view exception and always equals getRoot().
   */
  @NonNull
  public final FrameLayout flMoreCardRoot;

  @NonNull
  public final BiliImageView ivMoreBg;

  @NonNull
  public final ImageView ivMoreIcon;

  @NonNull
  public final LinearLayout llMoreContent;

  @NonNull
  public final TextView tvMoreSubtitle;

  @NonNull
  public final TextView tvMoreTitle;

  private TabSvipMoreCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMoreCardBg, @NonNull FrameLayout flMoreCardRoot,
      @NonNull BiliImageView ivMoreBg, @NonNull ImageView ivMoreIcon,
      @NonNull LinearLayout llMoreContent, @NonNull TextView tvMoreSubtitle,
      @NonNull TextView tvMoreTitle) {
    this.rootView = rootView;
    this.flMoreCardBg = flMoreCardBg;
    this.flMoreCardRoot = flMoreCardRoot;
    this.ivMoreBg = ivMoreBg;
    this.ivMoreIcon = ivMoreIcon;
    this.llMoreContent = llMoreContent;
    this.tvMoreSubtitle = tvMoreSubtitle;
    this.tvMoreTitle = tvMoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout params on the root element are ignored.
   */
  @NonNull
  public static TabSvipMoreCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSvipMoreCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root the inflated FrameLayout; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.tab_svip_more_card_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSvipMoreCardLayoutBinding bind(@NonNull View rootView) {
    // Updated before each of the six lookups so the error path reports the exact missing ID.
    int id;
    missingId: {
      // Looked up first, before the root is reused as flMoreCardRoot below.
      id = IdRes6.fl_more_card_bg;
      FrameLayout flMoreCardBg = ViewBindings.findChildViewById(rootView, id);
      if (flMoreCardBg == null) {
        break missingId;
      }

      // The root view itself is the card root.
      FrameLayout flMoreCardRoot = (FrameLayout) rootView;

      // findChildViewById skips the root itself, which is why the card root above is taken
      // directly instead of searched for.
      id = IdRes6.iv_more_bg;
      BiliImageView ivMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBg == null) {
        break missingId;
      }

      id = IdRes6.iv_more_icon;
      ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreIcon == null) {
        break missingId;
      }

      id = IdRes6.ll_more_content;
      LinearLayout llMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContent == null) {
        break missingId;
      }

      id = IdRes6.tv_more_subtitle;
      TextView tvMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      // rootView is passed as both the first and third arguments, after the same cast to
      // FrameLayout.
      return new TabSvipMoreCardLayoutBinding((FrameLayout) rootView, flMoreCardBg, flMoreCardRoot,
          ivMoreBg, ivMoreIcon, llMoreContent, tvMoreSubtitle, tvMoreTitle);
    }
    // Example: if tv_more_subtitle is absent, the earlier lookups succeed and id holds
    // tv_more_subtitle, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
