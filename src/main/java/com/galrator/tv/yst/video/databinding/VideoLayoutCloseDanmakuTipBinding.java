/*
 * Binds a layout whose FrameLayout root holds a tip container, a main and a secondary tip row,
 * each with a left and right TvTextView, plus two key images. inflate builds the tree and passes
 * it to bind, which finds all nine children by ID in a fixed order and stops at the first one
 * missing. The finished binding holds only references, and the root FrameLayout is returned by
 * getRoot() and again as closeDanmakuTipRoot.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

import com.galrator.tv.yst.widget.TvTextView;

public final class VideoLayoutCloseDanmakuTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; bind does not search for it among the children.
   */
  @NonNull
  public final FrameLayout closeDanmakuTipRoot;

  @NonNull
  public final ImageView ivBackKey;

  @NonNull
  public final ImageView ivOkKey;

  @NonNull
  public final LinearLayout llMainTip;

  @NonNull
  public final LinearLayout llSecondaryTip;

  @NonNull
  public final LinearLayout llTipContainer;

  @NonNull
  public final TvTextView tvMainTipLeft;

  @NonNull
  public final TvTextView tvMainTipRight;

  @NonNull
  public final TvTextView tvSecondaryTipLeft;

  @NonNull
  public final TvTextView tvSecondaryTipRight;

  private VideoLayoutCloseDanmakuTipBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout closeDanmakuTipRoot, @NonNull ImageView ivBackKey,
      @NonNull ImageView ivOkKey, @NonNull LinearLayout llMainTip,
      @NonNull LinearLayout llSecondaryTip, @NonNull LinearLayout llTipContainer,
      @NonNull TvTextView tvMainTipLeft, @NonNull TvTextView tvMainTipRight,
      @NonNull TvTextView tvSecondaryTipLeft, @NonNull TvTextView tvSecondaryTipRight) {
    this.rootView = rootView;
    this.closeDanmakuTipRoot = closeDanmakuTipRoot;
    this.ivBackKey = ivBackKey;
    this.ivOkKey = ivOkKey;
    this.llMainTip = llMainTip;
    this.llSecondaryTip = llSecondaryTip;
    this.llTipContainer = llTipContainer;
    this.tvMainTipLeft = tvMainTipLeft;
    this.tvMainTipRight = tvMainTipRight;
    this.tvSecondaryTipLeft = tvSecondaryTipLeft;
    this.tvSecondaryTipRight = tvSecondaryTipRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutCloseDanmakuTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutCloseDanmakuTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; it is attached by hand so
    // bind gets that root and never the parent, which must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes.video_layout_close_danmaku_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutCloseDanmakuTipBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so whichever lookup breaks out leaves its own ID here for the
    // error message.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException before any
      // child is searched.
      FrameLayout root = (FrameLayout) rootView;

      // Lookups go in this order and search only the views under rootView; a null result skips
      // every later lookup.
      id = IdRes.iv_back_key;
      ImageView ivBackKey = ViewBindings.findChildViewById(rootView, id);
      if (ivBackKey == null) {
        break missingId;
      }

      id = IdRes.iv_ok_key;
      ImageView ivOkKey = ViewBindings.findChildViewById(rootView, id);
      if (ivOkKey == null) {
        break missingId;
      }

      id = IdRes.ll_main_tip;
      LinearLayout llMainTip = ViewBindings.findChildViewById(rootView, id);
      if (llMainTip == null) {
        break missingId;
      }

      id = IdRes.ll_secondary_tip;
      LinearLayout llSecondaryTip = ViewBindings.findChildViewById(rootView, id);
      if (llSecondaryTip == null) {
        break missingId;
      }

      id = IdRes.ll_tip_container;
      LinearLayout llTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTipContainer == null) {
        break missingId;
      }

      id = IdRes.tv_main_tip_left;
      TvTextView tvMainTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTipLeft == null) {
        break missingId;
      }

      id = IdRes.tv_main_tip_right;
      TvTextView tvMainTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTipRight == null) {
        break missingId;
      }

      id = IdRes.tv_secondary_tip_left;
      TvTextView tvSecondaryTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryTipLeft == null) {
        break missingId;
      }

      id = IdRes.tv_secondary_tip_right;
      TvTextView tvSecondaryTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryTipRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView and root are the same FrameLayout,
      // passed once as the binding root and once as closeDanmakuTipRoot.
      return new VideoLayoutCloseDanmakuTipBinding((FrameLayout) rootView, root, ivBackKey, ivOkKey,
          llMainTip, llSecondaryTip, llTipContainer, tvMainTipLeft, tvMainTipRight,
          tvSecondaryTipLeft, tvSecondaryTipRight);
    }
    // Example: with ll_secondary_tip absent, the first three lookups succeed, id stays at
    // ll_secondary_tip's value and getResourceName gives its package-qualified name;
    // getResourceName throws Resources.NotFoundException if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
