/*
 * Binds the hot-list item layout: a ConstraintLayout root holding play and time icons, a cover
 * image, a bold tag, play-count, title and uploader texts, and a bottom row with a time label.
 * bind casts the root once for clHot, then looks up nine children by id in field order. The first
 * null lookup ends the search and throws a NullPointerException naming that child. Both inflate
 * overloads inflate recycler_item_hot_cts detached and finish in bind, so every entry point
 * enforces the same required views.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.cts.LayoutIds;
import com.vallevan.cts.ViewIds;

public final class RecyclerItemHotCtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind stores the root here, so clHot and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ImageView ctsIvPlay;

  @NonNull
  public final ImageView ctsIvTime;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  @NonNull
  public final BoldTextView ctsTvHotTag;

  @NonNull
  public final TextView ctsTvPlayCount;

  @NonNull
  public final TextView ctsTvTitle;

  @NonNull
  public final TextView ctsTvUp;

  @NonNull
  public final LinearLayout llHotBottom;

  @NonNull
  public final TextView tvHotTime;

  private RecyclerItemHotCtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHot, @NonNull ImageView ctsIvPlay, @NonNull ImageView ctsIvTime,
      @NonNull SimpleDraweeView ctsSvCover, @NonNull BoldTextView ctsTvHotTag,
      @NonNull TextView ctsTvPlayCount, @NonNull TextView ctsTvTitle, @NonNull TextView ctsTvUp,
      @NonNull LinearLayout llHotBottom, @NonNull TextView tvHotTime) {
    this.rootView = rootView;
    this.clHot = clHot;
    this.ctsIvPlay = ctsIvPlay;
    this.ctsIvTime = ctsIvTime;
    this.ctsSvCover = ctsSvCover;
    this.ctsTvHotTag = ctsTvHotTag;
    this.ctsTvPlayCount = ctsTvPlayCount;
    this.ctsTvTitle = ctsTvTitle;
    this.ctsTvUp = ctsTvUp;
    this.llHotBottom = llHotBottom;
    this.tvHotTime = tvHotTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemHotCtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached row without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemHotCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView call below rather than by the inflater; true with a
    // null parent throws there.
    View root = inflater.inflate(LayoutIds.recycler_item_hot_cts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemHotCtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException ahead of any
      // missing-view report.
      ConstraintLayout clHot = (ConstraintLayout) rootView;

      // Lookups run in field order, and each one overwrites id before its null check. Only the
      // first absent view is ever reported, even if several are gone.
      id = ViewIds.cts_iv_play;
      ImageView ctsIvPlay = (ImageView) rootView.findViewById(id);
      if (ctsIvPlay == null) {
        break missingId;
      }

      id = ViewIds.cts_iv_time;
      ImageView ctsIvTime = (ImageView) rootView.findViewById(id);
      if (ctsIvTime == null) {
        break missingId;
      }

      id = ViewIds.cts_sv_cover;
      SimpleDraweeView ctsSvCover = (SimpleDraweeView) rootView.findViewById(id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_hot_tag;
      BoldTextView ctsTvHotTag = (BoldTextView) rootView.findViewById(id);
      if (ctsTvHotTag == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_play_count;
      TextView ctsTvPlayCount = (TextView) rootView.findViewById(id);
      if (ctsTvPlayCount == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_title;
      TextView ctsTvTitle = (TextView) rootView.findViewById(id);
      if (ctsTvTitle == null) {
        break missingId;
      }

      id = ViewIds.cts_tv_up;
      TextView ctsTvUp = (TextView) rootView.findViewById(id);
      if (ctsTvUp == null) {
        break missingId;
      }

      // The bottom row is required even though its time label is looked up separately; both must
      // exist for bind to succeed.
      id = ViewIds.ll_hot_bottom;
      LinearLayout llHotBottom = (LinearLayout) rootView.findViewById(id);
      if (llHotBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_time;
      TextView tvHotTime = (TextView) rootView.findViewById(id);
      if (tvHotTime == null) {
        break missingId;
      }

      // The root appears twice in the argument list, once as rootView and once as clHot.
      return new RecyclerItemHotCtsBinding((ConstraintLayout) rootView, clHot, ctsIvPlay, ctsIvTime,
          ctsSvCover, ctsTvHotTag, ctsTvPlayCount, ctsTvTitle, ctsTvUp, llHotBottom, tvHotTime);
    }
    // For example, if all views through cts_tv_up exist but ll_hot_bottom does not, id equals
    // ViewIds.ll_hot_bottom and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
