/*
 * Binds the eleven required views of the children-timeout screen to final fields. These are the
 * exit and unlock containers with their icons and labels, the info and time text, and three
 * background views backed by Lottie, a static image and SVGA. inflate builds
 * ystui_activity_children_timeout and passes the root to bind. bind queries the ids in a fixed
 * order, leaves its labelled block at the first null and throws a NullPointerException naming that
 * id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.FocusBoldTextView;

public final class YstuiActivityChildrenTimeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This container is found by R.id.exit, unlike rootView, which is the view handed to bind. It
   * must be a ConstraintLayout or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout exit;

  @NonNull
  public final BiliImageView ivExit;

  @NonNull
  public final BiliImageView ivUnlockIcon;

  /**
   * Each of the three background fields is required. A layout that leaves out any one of
   * lottie_bg, static_bg or svga_bg fails in bind.
   */
  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final BiliImageView staticBg;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final FocusBoldTextView tvExit;

  @NonNull
  public final BoldTextView tvInfo;

  @NonNull
  public final BoldTextView tvTime;

  @NonNull
  public final FocusBoldTextView tvUnlock;

  @NonNull
  public final ConstraintLayout unlock;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a view.
   */
  private YstuiActivityChildrenTimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exit, @NonNull BiliImageView ivExit,
      @NonNull BiliImageView ivUnlockIcon, @NonNull LottieAnimationView lottieBg,
      @NonNull BiliImageView staticBg, @NonNull SVGAImageView svgaBg,
      @NonNull FocusBoldTextView tvExit, @NonNull BoldTextView tvInfo,
      @NonNull BoldTextView tvTime, @NonNull FocusBoldTextView tvUnlock,
      @NonNull ConstraintLayout unlock) {
    this.rootView = rootView;
    this.exit = exit;
    this.ivExit = ivExit;
    this.ivUnlockIcon = ivUnlockIcon;
    this.lottieBg = lottieBg;
    this.staticBg = staticBg;
    this.svgaBg = svgaBg;
    this.tvExit = tvExit;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
    this.tvUnlock = tvUnlock;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiActivityChildrenTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiActivityChildrenTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ystui_activity_children_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiActivityChildrenTimeoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in 'id'.
    int id;
    missingId: {
      id = R.id.exit;
      ConstraintLayout exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      BiliImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_unlock_icon;
      BiliImageView ivUnlockIcon = rootView.findViewById(id);
      if (ivUnlockIcon == null) {
        break missingId;
      }

      // The backgrounds are checked in the order lottie, static, svga. A layout lacking all three
      // reports lottie_bg.
      id = R.id.lottie_bg;
      LottieAnimationView lottieBg = rootView.findViewById(id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.static_bg;
      BiliImageView staticBg = rootView.findViewById(id);
      if (staticBg == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      SVGAImageView svgaBg = rootView.findViewById(id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      FocusBoldTextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_info;
      BoldTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      BoldTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      FocusBoldTextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      // unlock is checked last. It is reached only when the ten earlier ids were all found.
      id = R.id.unlock;
      ConstraintLayout unlock = rootView.findViewById(id);
      if (unlock == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups. A root of another class then throws
      // ClassCastException instead of the missing-view error.
      return new YstuiActivityChildrenTimeoutBinding((ConstraintLayout) rootView, exit, ivExit,
          ivUnlockIcon, lottieBg, staticBg, svgaBg, tvExit, tvInfo, tvTime, tvUnlock, unlock);
    }
    // The message names the id held when the block exited. For example, with tv_info and tv_time
    // both absent it shows ...:id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
