/*
 * Gives typed access to the views of the hot-item layout. inflate() builds the view tree and
 * passes the root to bind(), which looks up nine required children by id in a fixed order. If all
 * nine are found, one immutable binding holds them with the root. The first missing child stops
 * the lookup, and a NullPointerException names its resource.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.BoldTextView;

/**
 * The constructor is private, so instances come only from bind(), and every field is non-null once
 * an instance exists.
 */
public final class RecyclerViewItemMainHotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHotCover;

  @NonNull
  public final SimpleDraweeView ivHotCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final TextView tvHotPlayCount;

  @NonNull
  public final BoldTextView tvHotTag;

  @NonNull
  public final TextView tvHotTime;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvHotUpper;

  private RecyclerViewItemMainHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHotCover, @NonNull SimpleDraweeView ivHotCover,
      @NonNull LinearLayout llBottom, @NonNull BadgeView tvBadge, @NonNull TextView tvHotPlayCount,
      @NonNull BoldTextView tvHotTag, @NonNull TextView tvHotTime, @NonNull TextView tvHotTitle,
      @NonNull TextView tvHotUpper) {
    this.rootView = rootView;
    this.flHotCover = flHotCover;
    this.ivHotCover = ivHotCover;
    this.llBottom = llBottom;
    this.tvBadge = tvBadge;
    this.tvHotPlayCount = tvHotPlayCount;
    this.tvHotTag = tvHotTag;
    this.tvHotTime = tvHotTime;
    this.tvHotTitle = tvHotTitle;
    this.tvHotUpper = tvHotUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent but
    // leaves attaching to the next step. Parent must be non-null when attachToParent is true, or
    // addView below throws.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainHotBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and lands on
    // the throw below. For example, if tv_badge is absent, the first three lookups succeed, id
    // stays at ViewIds.tv_badge, and the exception names that resource.
    missingId: {
      id = ViewIds.fl_hot_cover;
      FrameLayout flHotCover = ViewBindings.findChildViewById(rootView, id);
      if (flHotCover == null) {
        break missingId;
      }

      id = ViewIds.iv_hot_cover;
      SimpleDraweeView ivHotCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHotCover == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_play_count;
      TextView tvHotPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotPlayCount == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_tag;
      BoldTextView tvHotTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTag == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_time;
      TextView tvHotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTime == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_upper;
      TextView tvHotUpper = ViewBindings.findChildViewById(rootView, id);
      if (tvHotUpper == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws ClassCastException
      // if the passed root is not a ConstraintLayout.
      return new RecyclerViewItemMainHotBinding((ConstraintLayout) rootView, flHotCover, ivHotCover,
          llBottom, tvBadge, tvHotPlayCount, tvHotTag, tvHotTime, tvHotTitle, tvHotUpper);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
