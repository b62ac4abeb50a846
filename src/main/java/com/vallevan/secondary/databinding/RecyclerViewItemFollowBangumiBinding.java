/*
 * Binds the five child views of a follow-bangumi list item, an image, a badge and three text
 * views, beneath a FrameLayout root. Callers inflate through either overload or call bind on an
 * existing tree. bind resolves the children in the order img, progress, title, tv_badge, watch and
 * stops at the first absent one. With several missing, only the earliest in that order is
 * reported.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemFollowBangumiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final TextView watch;

  private RecyclerViewItemFollowBangumiBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView img, @NonNull TextView progress, @NonNull TextView title,
      @NonNull BadgeView tvBadge, @NonNull TextView watch) {
    this.rootView = rootView;
    this.img = img;
    this.progress = progress;
    this.title = title;
    this.tvBadge = tvBadge;
    this.watch = watch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemFollowBangumiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemFollowBangumiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the code below calls addView on it
    // directly; inflate itself never attaches.
    View root = inflater.inflate(LayoutIds.recycler_view_item_follow_bangumi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemFollowBangumiBinding bind(@NonNull View rootView) {
    int id;
    // The block label acts as a shared exit: every failed check breaks here, and id keeps the
    // value set just before that check.
    missingId: {
      id = ViewIds.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = ViewIds.watch;
      TextView watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      return new RecyclerViewItemFollowBangumiBinding((FrameLayout) rootView, img, progress, title,
          tvBadge, watch);
    }
    // The resource name derived from the id makes the exception point at the entry the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
