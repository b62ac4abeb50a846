/*
 * Wraps the views of the activity_sort_tab layout so callers reach each one through a typed field
 * instead of looking it up by id. The inflate methods build the view tree and pass its root to
 * bind; callers can also call bind directly on a tree already inflated. bind finds all eight
 * required child views, and the private constructor only stores them. The root must be a
 * FrameLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.LoadingImageView;

public final class ActivitySortTabBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; every public field was found by searching from
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ctlContent;

  @NonNull
  public final ImageView ivSmart;

  @NonNull
  public final LinearLayout llSmart;

  @NonNull
  public final LoadingImageView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSmartTitle;

  @NonNull
  public final TextView tvSortTitle;

  @NonNull
  public final TextView tvTips;

  private ActivitySortTabBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ctlContent, @NonNull ImageView ivSmart,
      @NonNull LinearLayout llSmart, @NonNull LoadingImageView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSmartTitle,
      @NonNull TextView tvSortTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ctlContent = ctlContent;
    this.ivSmart = ivSmart;
    this.llSmart = llSmart;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvSmartTitle = tvSmartTitle;
    this.tvSortTitle = tvSortTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here and
    // the root is added by hand below; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sort_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so the first absent view decides the message; for example, if
    // iv_smart and tv_tips are both absent, the error names iv_smart.
    missingId: {
      id = R.id.ctl_content;
      ConstraintLayout ctlContent = rootView.findViewById(id);
      if (ctlContent == null) {
        break missingId;
      }

      id = R.id.iv_smart;
      ImageView ivSmart = rootView.findViewById(id);
      if (ivSmart == null) {
        break missingId;
      }

      id = R.id.ll_smart;
      LinearLayout llSmart = rootView.findViewById(id);
      if (llSmart == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_smart_title;
      TextView tvSmartTitle = rootView.findViewById(id);
      if (tvSmartTitle == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = rootView.findViewById(id);
      if (tvSortTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivitySortTabBinding((FrameLayout) rootView, ctlContent, ivSmart, llSmart,
          loadingView, recyclerView, tvSmartTitle, tvSortTitle, tvTips);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
