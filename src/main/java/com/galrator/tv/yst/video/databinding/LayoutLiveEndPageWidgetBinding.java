/*
 * Wraps the views of the layout resource LayoutRes10.layout_live_end_page_widget in typed,
 * non-null fields so callers reach them without repeated lookups. Callers enter through either
 * inflate overload, which inflates the layout and hands the result to bind, or they call bind
 * directly on a view they have already inflated. bind resolves twelve descendant views by id in a
 * fixed order and stops at the first one it cannot find by throwing, so every returned instance
 * has all fields set. The root is held privately and exposed through getRoot as a
 * ConstraintLayout.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutLiveEndPageWidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind fills it by casting the given view, so a layout whose top
   * element is not a ConstraintLayout fails with a ClassCastException, and only after all twelve
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseContent;

  @NonNull
  public final AppCompatImageView ivLiveNotify;

  @NonNull
  public final BiliImageView liveEndPageBgCover;

  @NonNull
  public final View liveEndPageBgMask;

  @NonNull
  public final LinearLayout liveNotification;

  @NonNull
  public final RecyclerView liveRecommendList;

  @NonNull
  public final LinearLayout liveSquare;

  @NonNull
  public final AppCompatTextView liveSubTitle;

  @NonNull
  public final AppCompatTextView liveTip;

  @NonNull
  public final BoldTextView liveTitle;

  @NonNull
  public final TextView tvLiveNotify;

  @NonNull
  public final TextView tvLiveSquare;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores the references.
   */
  private LayoutLiveEndPageWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseContent, @NonNull AppCompatImageView ivLiveNotify,
      @NonNull BiliImageView liveEndPageBgCover, @NonNull View liveEndPageBgMask,
      @NonNull LinearLayout liveNotification, @NonNull RecyclerView liveRecommendList,
      @NonNull LinearLayout liveSquare, @NonNull AppCompatTextView liveSubTitle,
      @NonNull AppCompatTextView liveTip, @NonNull BoldTextView liveTitle,
      @NonNull TextView tvLiveNotify, @NonNull TextView tvLiveSquare) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.ivLiveNotify = ivLiveNotify;
    this.liveEndPageBgCover = liveEndPageBgCover;
    this.liveEndPageBgMask = liveEndPageBgMask;
    this.liveNotification = liveNotification;
    this.liveRecommendList = liveRecommendList;
    this.liveSquare = liveSquare;
    this.liveSubTitle = liveSubTitle;
    this.liveTip = liveTip;
    this.liveTitle = liveTitle;
    this.tvLiveNotify = tvLiveNotify;
    this.tvLiveSquare = tvLiveSquare;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout rather than the
   * plain View that the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated tree gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutLiveEndPageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveEndPageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with attachToRoot true returns
    // the parent instead of the layout's own root, and bind needs the root.
    View root = inflater.inflate(LayoutRes10.layout_live_end_page_widget, parent, false);
    // Attaches by hand instead. parent must be non-null whenever attachToParent is true, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveEndPageWidgetBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the first view that
    // was missing.
    int id;
    // The labeled block works as an early exit: any failed lookup breaks out to the throw below,
    // and only a run in which all twelve views are found reaches the return.
    missingId: {
      id = IdRes9.baseContent;
      // findChildViewById searches the descendants of rootView, not rootView itself. For example,
      // if baseContent is found but ivLiveNotify is not, the second check breaks with id equal to
      // IdRes9.ivLiveNotify.
      ConstraintLayout baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }

      // Each result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException here instead of yielding null.
      id = IdRes9.ivLiveNotify;
      AppCompatImageView ivLiveNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveNotify == null) {
        break missingId;
      }

      id = IdRes9.live_end_page_bg_cover;
      BiliImageView liveEndPageBgCover = ViewBindings.findChildViewById(rootView, id);
      if (liveEndPageBgCover == null) {
        break missingId;
      }

      id = IdRes9.live_end_page_bg_mask;
      View liveEndPageBgMask = ViewBindings.findChildViewById(rootView, id);
      if (liveEndPageBgMask == null) {
        break missingId;
      }

      id = IdRes9.liveNotification;
      LinearLayout liveNotification = ViewBindings.findChildViewById(rootView, id);
      if (liveNotification == null) {
        break missingId;
      }

      id = IdRes9.liveRecommendList;
      RecyclerView liveRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (liveRecommendList == null) {
        break missingId;
      }

      id = IdRes9.liveSquare;
      LinearLayout liveSquare = ViewBindings.findChildViewById(rootView, id);
      if (liveSquare == null) {
        break missingId;
      }

      id = IdRes9.liveSubTitle;
      AppCompatTextView liveSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSubTitle == null) {
        break missingId;
      }

      id = IdRes9.liveTip;
      AppCompatTextView liveTip = ViewBindings.findChildViewById(rootView, id);
      if (liveTip == null) {
        break missingId;
      }

      id = IdRes9.liveTitle;
      BoldTextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = IdRes9.tvLiveNotify;
      TextView tvLiveNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotify == null) {
        break missingId;
      }

      id = IdRes9.tvLiveSquare;
      TextView tvLiveSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSquare == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null, so the constructor never receives a
      // null view.
      return new LayoutLiveEndPageWidgetBinding((ConstraintLayout) rootView, baseContent,
          ivLiveNotify, liveEndPageBgCover, liveEndPageBgMask, liveNotification,
          liveRecommendList, liveSquare, liveSubTitle, liveTip, liveTitle, tvLiveNotify,
          tvLiveSquare);
    }
    // getResourceName turns the numeric id into its resource name, so the message points to a
    // readable entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
