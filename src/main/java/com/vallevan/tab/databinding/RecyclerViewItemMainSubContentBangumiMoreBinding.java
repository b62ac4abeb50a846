/*
 * Binds a small layout whose root is a FrameLayout holding two TextViews found by the
 * bangumi_subtitle and bangumi_tv_title ids. inflate builds the tree from its layout resource and
 * hands it to bind, which looks up both ids in order and either returns a binding or throws naming
 * the first one absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class RecyclerViewItemMainSubContentBangumiMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bangumiSubtitle;

  @NonNull
  public final TextView bangumiTvTitle;

  private RecyclerViewItemMainSubContentBangumiMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bangumiSubtitle, @NonNull TextView bangumiTvTitle) {
    this.rootView = rootView;
    this.bangumiSubtitle = bangumiSubtitle;
    this.bangumiTvTitle = bangumiTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentBangumiMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentBangumiMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for LayoutParams and never attached there; attaching is done
    // separately so that bind always receives the inflated root, not the parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_bangumi_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentBangumiMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The subtitle is checked before the title, so when both are missing the error names
    // bangumi_subtitle.
    missingId: {
      id = IdRes6.bangumi_subtitle;
      TextView bangumiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bangumiSubtitle == null) {
        break missingId;
      }

      id = IdRes6.bangumi_tv_title;
      TextView bangumiTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bangumiTvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new RecyclerViewItemMainSubContentBangumiMoreBinding((FrameLayout) rootView,
          bangumiSubtitle, bangumiTvTitle);
    }
    // Only reached through a break, so id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
