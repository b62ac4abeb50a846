/*
 * Binds the layout LayoutRes10.layout_live_decoration_widget, a FrameLayout root with seventeen
 * required descendants of mixed types, including LiveChatList, UniteCategoryLayout and
 * BoldTextView. Both inflate overloads inflate the layout and pass its root to bind. bind checks
 * each id in turn, reuses the root as liveDecorationRoot, and calls the private constructor only
 * when every lookup succeeded. Callers then use the public final fields directly; the binding
 * holds no other state and does no work after construction.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.video.unite.live.LiveChatList;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class LayoutLiveDecorationWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bgCover;

  @NonNull
  public final LiveChatList chatList;

  @NonNull
  public final AppCompatImageView ivLiveNotify;

  @NonNull
  public final ImageView liveAlias;

  @NonNull
  public final AppCompatTextView liveChatTitle;

  @NonNull
  public final FrameLayout liveDecorationRoot;

  @NonNull
  public final AppCompatTextView liveFullScreen;

  @NonNull
  public final View liveHotDivider;

  @NonNull
  public final LinearLayout liveNotification;

  @NonNull
  public final AppCompatTextView liveNotify;

  @NonNull
  public final LinearLayout subContent;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final LinearLayout titleContent;

  @NonNull
  public final AppCompatTextView tvLiveHot;

  @NonNull
  public final TextView tvLiveNotify;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final BoldTextView videoTitle;

  @NonNull
  public final LinearLayout videoTitleFl;

  /**
   * The nineteen parameters follow the field order. Several share a type, such as four
   * LinearLayout and four AppCompatTextView parameters, so swapping two of them still compiles but
   * binds the wrong view to a field.
   */
  private LayoutLiveDecorationWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bgCover, @NonNull LiveChatList chatList,
      @NonNull AppCompatImageView ivLiveNotify, @NonNull ImageView liveAlias,
      @NonNull AppCompatTextView liveChatTitle, @NonNull FrameLayout liveDecorationRoot,
      @NonNull AppCompatTextView liveFullScreen, @NonNull View liveHotDivider,
      @NonNull LinearLayout liveNotification, @NonNull AppCompatTextView liveNotify,
      @NonNull LinearLayout subContent, @NonNull UniteCategoryLayout subtitle,
      @NonNull LinearLayout titleContent, @NonNull AppCompatTextView tvLiveHot,
      @NonNull TextView tvLiveNotify, @NonNull View vTitleBg, @NonNull BoldTextView videoTitle,
      @NonNull LinearLayout videoTitleFl) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.chatList = chatList;
    this.ivLiveNotify = ivLiveNotify;
    this.liveAlias = liveAlias;
    this.liveChatTitle = liveChatTitle;
    this.liveDecorationRoot = liveDecorationRoot;
    this.liveFullScreen = liveFullScreen;
    this.liveHotDivider = liveHotDivider;
    this.liveNotification = liveNotification;
    this.liveNotify = liveNotify;
    this.subContent = subContent;
    this.subtitle = subtitle;
    this.titleContent = titleContent;
    this.tvLiveHot = tvLiveHot;
    this.tvLiveNotify = tvLiveNotify;
    this.vTitleBg = vTitleBg;
    this.videoTitle = videoTitle;
    this.videoTitleFl = videoTitleFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveDecorationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDecorationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only shapes LayoutParams, and the
    // explicit addView does the attaching. A true flag with a null parent throws a
    // NullPointerException at that call.
    View root = inflater.inflate(LayoutRes10.layout_live_decoration_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's own root, which is cast to FrameLayout for both rootView and
   * liveDecorationRoot.
   */
  @NonNull
  public static LayoutLiveDecorationWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes9.bg_cover;
      // findChildViewById is generic, so a view with this id but an incompatible class fails with
      // a ClassCastException at the assignment, not with the missing-view message.
      BiliImageView bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = IdRes9.chatList;
      LiveChatList chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = IdRes9.ivLiveNotify;
      AppCompatImageView ivLiveNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNotify == null) {
        break missingId;
      }

      id = IdRes9.live_alias;
      ImageView liveAlias = ViewBindings.findChildViewById(rootView, id);
      if (liveAlias == null) {
        break missingId;
      }

      id = IdRes9.liveChatTitle;
      AppCompatTextView liveChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveChatTitle == null) {
        break missingId;
      }

      // This cast sits between lookups. With a root that is not a FrameLayout, the first five
      // lookups still run, and a missing view among them is reported as a NullPointerException
      // before the cast is reached.
      FrameLayout liveDecorationRoot = (FrameLayout) rootView;

      id = IdRes9.liveFullScreen;
      AppCompatTextView liveFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (liveFullScreen == null) {
        break missingId;
      }

      id = IdRes9.liveHotDivider;
      View liveHotDivider = ViewBindings.findChildViewById(rootView, id);
      if (liveHotDivider == null) {
        break missingId;
      }

      id = IdRes9.liveNotification;
      LinearLayout liveNotification = ViewBindings.findChildViewById(rootView, id);
      if (liveNotification == null) {
        break missingId;
      }

      id = IdRes9.liveNotify;
      AppCompatTextView liveNotify = ViewBindings.findChildViewById(rootView, id);
      if (liveNotify == null) {
        break missingId;
      }

      id = IdRes9.sub_content;
      LinearLayout subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = IdRes9.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes9.titleContent;
      LinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = IdRes9.tvLiveHot;
      AppCompatTextView tvLiveHot = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHot == null) {
        break missingId;
      }

      id = IdRes9.tvLiveNotify;
      TextView tvLiveNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotify == null) {
        break missingId;
      }

      id = IdRes9.v_title_bg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = IdRes9.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = IdRes9.video_title_fl;
      LinearLayout videoTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleFl == null) {
        break missingId;
      }

      // rootView and liveDecorationRoot receive the same cast root; the other seventeen arguments
      // are the non-null lookup results.
      return new LayoutLiveDecorationWidgetBinding((FrameLayout) rootView, bgCover, chatList,
          ivLiveNotify, liveAlias, liveChatTitle, liveDecorationRoot, liveFullScreen, liveHotDivider,
          liveNotification, liveNotify, subContent, subtitle, titleContent, tvLiveHot, tvLiveNotify,
          vTitleBg, videoTitle, videoTitleFl);
    }
    // Example: if liveNotify and video_title are both absent, the checks stop at liveNotify. id
    // then holds IdRes9.liveNotify, and getResourceName turns it into its package:type/entry name
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
