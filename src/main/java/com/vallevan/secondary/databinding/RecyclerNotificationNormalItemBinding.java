/*
 * Binds a normal notification row. It holds an image container with an image view, subtitle, time
 * and title texts, and a red-dot view inside a ConstraintLayout root. inflate builds the tree from
 * the layout resource and bind resolves each view by id. A missing id ends in a
 * NullPointerException that names it, and a full set yields the holder used to fill the row.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 通知列表项
 */
public final class RecyclerNotificationNormalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fLtvImg;

  @NonNull
  public final SimpleDraweeView tvImg;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewRedDot;

  private RecyclerNotificationNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fLtvImg, @NonNull SimpleDraweeView tvImg,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.fLtvImg = fLtvImg;
    this.tvImg = tvImg;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerNotificationNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerNotificationNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout params without attaching; the manual addView
    // below requires a non-null parent.
    View root = inflater.inflate(LayoutRes6.recycler_notification_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerNotificationNormalItemBinding bind(@NonNull View rootView) {
    // Updated before each of the six lookups so the failure message names the view that was
    // actually missing.
    int id;
    missingId: {
      // Looked up by id like the other views; a layout that lacks this container stops binding
      // here before the image view is checked.
      id = IdRes5.fLtvImg;
      FrameLayout fLtvImg = ViewBindings.findChildViewById(rootView, id);
      if (fLtvImg == null) {
        break missingId;
      }

      id = IdRes5.tvImg;
      SimpleDraweeView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = IdRes5.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes5.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = IdRes5.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes5.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerNotificationNormalItemBinding((ConstraintLayout) rootView, fLtvImg, tvImg,
          tvSubtitle, tvTime, tvTitle, viewRedDot);
    }
    // Only reached through a break; getResourceName gives the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
