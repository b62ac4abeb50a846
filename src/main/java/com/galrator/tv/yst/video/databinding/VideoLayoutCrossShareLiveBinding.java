/*
 * Holds typed references to the views of the video_layout_cross_share_live layout so callers reach
 * them as fields instead of searching the tree themselves. An instance comes from one of the
 * inflate methods, which build the view tree from the layout resource and hand its root to bind,
 * or from calling bind directly on a tree that already exists. bind resolves twenty-eight child
 * IDs in a fixed order and, if every one is found, passes them with the root to the private
 * constructor. If any is absent it throws a NullPointerException naming the first absent ID, so no
 * half-filled instance is ever returned.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.dialogfs.SimpleQrView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to one view
 * tree; binding a new tree needs a new bind call.
 */
public final class VideoLayoutCrossShareLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once construction finishes, because bind checks every lookup for
   * null before calling the constructor.
   */
  @NonNull
  public final BiliImageView bivAvatarSecondPage;

  @NonNull
  public final BiliImageView bivBg;

  @NonNull
  public final BiliImageView bivBgBtnSendPhone;

  @NonNull
  public final BiliImageView bivTipIcon;

  @NonNull
  public final TextView btnSendPhone;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clCrossShareRoot;

  /**
   * The four Guideline fields are ConstraintLayout guidelines, which draw nothing and act as fixed
   * positions other views can be constrained to.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  /**
   * The Group fields are ConstraintLayout groups: a visibility set on a group is applied to every
   * view the layout lists as its member, so those members need not be changed one by one.
   */
  @NonNull
  public final Group groupAfterSendPhone;

  @NonNull
  public final Group groupBeforeSendPhone;

  @NonNull
  public final Group groupLocalBg;

  @NonNull
  public final Group groupSubtitle;

  @NonNull
  public final ImageView ivCountDownDismissTipIcon;

  @NonNull
  public final TextView tvCountDownDismissTipCount;

  @NonNull
  public final TextView tvCountDownDismissTipLeft;

  @NonNull
  public final TextView tvCountDownDismissTipRight;

  @NonNull
  public final TextView tvQrTitle;

  @NonNull
  public final TextView tvSubtitleFirstPage;

  @NonNull
  public final TextView tvSubtitleSecondPage;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleFirstPage;

  @NonNull
  public final TextView tvTitleSecondPage;

  @NonNull
  public final View vBgQr;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vLocalBg;

  @NonNull
  public final View vLocalBgSmall;

  @NonNull
  public final SimpleQrView vQr;

  /**
   * Private, so the only ways to obtain an instance are inflate and bind, which check every
   * argument for null first.
   */
  private VideoLayoutCrossShareLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivAvatarSecondPage, @NonNull BiliImageView bivBg,
      @NonNull BiliImageView bivBgBtnSendPhone, @NonNull BiliImageView bivTipIcon,
      @NonNull TextView btnSendPhone, @NonNull ConstraintLayout clCrossShareRoot,
      @NonNull Guideline glBottom, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull Guideline glTop, @NonNull Group groupAfterSendPhone,
      @NonNull Group groupBeforeSendPhone, @NonNull Group groupLocalBg,
      @NonNull Group groupSubtitle, @NonNull ImageView ivCountDownDismissTipIcon,
      @NonNull TextView tvCountDownDismissTipCount, @NonNull TextView tvCountDownDismissTipLeft,
      @NonNull TextView tvCountDownDismissTipRight, @NonNull TextView tvQrTitle,
      @NonNull TextView tvSubtitleFirstPage, @NonNull TextView tvSubtitleSecondPage,
      @NonNull TextView tvTip, @NonNull TextView tvTitleFirstPage,
      @NonNull TextView tvTitleSecondPage, @NonNull View vBgQr, @NonNull View vDivideLine,
      @NonNull View vLocalBg, @NonNull View vLocalBgSmall, @NonNull SimpleQrView vQr) {
    this.rootView = rootView;
    this.bivAvatarSecondPage = bivAvatarSecondPage;
    this.bivBg = bivBg;
    this.bivBgBtnSendPhone = bivBgBtnSendPhone;
    this.bivTipIcon = bivTipIcon;
    this.btnSendPhone = btnSendPhone;
    this.clCrossShareRoot = clCrossShareRoot;
    this.glBottom = glBottom;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.groupAfterSendPhone = groupAfterSendPhone;
    this.groupBeforeSendPhone = groupBeforeSendPhone;
    this.groupLocalBg = groupLocalBg;
    this.groupSubtitle = groupSubtitle;
    this.ivCountDownDismissTipIcon = ivCountDownDismissTipIcon;
    this.tvCountDownDismissTipCount = tvCountDownDismissTipCount;
    this.tvCountDownDismissTipLeft = tvCountDownDismissTipLeft;
    this.tvCountDownDismissTipRight = tvCountDownDismissTipRight;
    this.tvQrTitle = tvQrTitle;
    this.tvSubtitleFirstPage = tvSubtitleFirstPage;
    this.tvSubtitleSecondPage = tvSubtitleSecondPage;
    this.tvTip = tvTip;
    this.tvTitleFirstPage = tvTitleFirstPage;
    this.tvTitleSecondPage = tvTitleSecondPage;
    this.vBgQr = vBgQr;
    this.vDivideLine = vDivideLine;
    this.vLocalBg = vLocalBg;
    this.vLocalBgSmall = vLocalBgSmall;
    this.vQr = vQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutCrossShareLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutCrossShareLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while keeping the root detached, so inflate returns the layout root itself rather
    // than parent, and bind receives that root.
    View root = inflater.inflate(LayoutRes10.video_layout_cross_share_live, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutCrossShareLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // The labeled block carries the failure path: a missing view breaks out with id still holding
    // its ID, while success returns from inside the block, so the code after the block runs only
    // on failure.
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the first
      // of them, for example biv_avatar_second_page ahead of biv_bg.
      id = IdRes9.biv_avatar_second_page;
      // findChildViewById looks for the ID below rootView and returns null when nothing matches,
      // which is why each result is tested before the next lookup.
      BiliImageView bivAvatarSecondPage = ViewBindings.findChildViewById(rootView, id);
      if (bivAvatarSecondPage == null) {
        break missingId;
      }

      id = IdRes9.biv_bg;
      BiliImageView bivBg = ViewBindings.findChildViewById(rootView, id);
      if (bivBg == null) {
        break missingId;
      }

      id = IdRes9.biv_bg_btn_send_phone;
      BiliImageView bivBgBtnSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (bivBgBtnSendPhone == null) {
        break missingId;
      }

      id = IdRes9.biv_tip_icon;
      BiliImageView bivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivTipIcon == null) {
        break missingId;
      }

      id = IdRes9.btn_send_phone;
      TextView btnSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPhone == null) {
        break missingId;
      }

      // No lookup here, since the root is the ConstraintLayout itself; a root of another type
      // fails this cast with a ClassCastException after the first five lookups but before the
      // remaining ones run.
      ConstraintLayout clCrossShareRoot = (ConstraintLayout) rootView;

      id = IdRes9.gl_bottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = IdRes9.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = IdRes9.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = IdRes9.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = IdRes9.group_after_send_phone;
      Group groupAfterSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupAfterSendPhone == null) {
        break missingId;
      }

      id = IdRes9.group_before_send_phone;
      Group groupBeforeSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupBeforeSendPhone == null) {
        break missingId;
      }

      id = IdRes9.group_local_bg;
      Group groupLocalBg = ViewBindings.findChildViewById(rootView, id);
      if (groupLocalBg == null) {
        break missingId;
      }

      id = IdRes9.group_subtitle;
      Group groupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = IdRes9.iv_count_down_dismiss_tip_icon;
      ImageView ivCountDownDismissTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDownDismissTipIcon == null) {
        break missingId;
      }

      id = IdRes9.tv_count_down_dismiss_tip_count;
      TextView tvCountDownDismissTipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDismissTipCount == null) {
        break missingId;
      }

      id = IdRes9.tv_count_down_dismiss_tip_left;
      TextView tvCountDownDismissTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDismissTipLeft == null) {
        break missingId;
      }

      id = IdRes9.tv_count_down_dismiss_tip_right;
      TextView tvCountDownDismissTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDismissTipRight == null) {
        break missingId;
      }

      id = IdRes9.tv_qr_title;
      TextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_subtitle_first_page;
      TextView tvSubtitleFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleFirstPage == null) {
        break missingId;
      }

      id = IdRes9.tv_subtitle_second_page;
      TextView tvSubtitleSecondPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSecondPage == null) {
        break missingId;
      }

      id = IdRes9.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = IdRes9.tv_title_first_page;
      TextView tvTitleFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstPage == null) {
        break missingId;
      }

      id = IdRes9.tv_title_second_page;
      TextView tvTitleSecondPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondPage == null) {
        break missingId;
      }

      id = IdRes9.v_bg_qr;
      View vBgQr = ViewBindings.findChildViewById(rootView, id);
      if (vBgQr == null) {
        break missingId;
      }

      id = IdRes9.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = IdRes9.v_local_bg;
      View vLocalBg = ViewBindings.findChildViewById(rootView, id);
      if (vLocalBg == null) {
        break missingId;
      }

      id = IdRes9.v_local_bg_small;
      View vLocalBgSmall = ViewBindings.findChildViewById(rootView, id);
      if (vLocalBgSmall == null) {
        break missingId;
      }

      id = IdRes9.v_qr;
      SimpleQrView vQr = ViewBindings.findChildViewById(rootView, id);
      if (vQr == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; rootView is cast again for the
      // private field, giving the same object as clCrossShareRoot.
      return new VideoLayoutCrossShareLiveBinding((ConstraintLayout) rootView, bivAvatarSecondPage,
          bivBg, bivBgBtnSendPhone, bivTipIcon, btnSendPhone, clCrossShareRoot, glBottom, glEnd,
          glStart, glTop, groupAfterSendPhone, groupBeforeSendPhone, groupLocalBg, groupSubtitle,
          ivCountDownDismissTipIcon, tvCountDownDismissTipCount, tvCountDownDismissTipLeft,
          tvCountDownDismissTipRight, tvQrTitle, tvSubtitleFirstPage, tvSubtitleSecondPage, tvTip,
          tvTitleFirstPage, tvTitleSecondPage, vBgQr, vDivideLine, vLocalBg, vLocalBgSmall, vQr);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
