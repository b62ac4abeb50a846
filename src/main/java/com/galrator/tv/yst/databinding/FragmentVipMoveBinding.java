/*
 * Binds a FrameLayout-rooted layout to final fields: three numbered sets of account Group, avatar
 * and name views, day and time-prompt texts, a move icon and text, a scroll view and a
 * question-list container. inflate produces the view tree and hands its root to bind. bind checks
 * 23 ids in a fixed order, stops at the first one it cannot find and throws an exception naming
 * it. The root FrameLayout is stored twice, as rootView and as frame. A binding is built only
 * after every lookup succeeds, so none of its view fields holds null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.setting.feedback.view.expandable.MoveQaContainerLayout;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawTextView;

public final class FragmentVipMoveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in frame.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This view has no id lookup of its own: bind assigns the root FrameLayout here, so frame and
   * rootView are the same object.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * The three Group fields share their numbering with ivAvatar1 to 3, tvName1 to 3 and
   * tvTimePrompt1 to 3, but bind finds each one separately by its own id.
   */
  @NonNull
  public final Group groupAccount1;

  @NonNull
  public final Group groupAccount2;

  @NonNull
  public final Group groupAccount3;

  @NonNull
  public final BiliImageView ivAvatar1;

  @NonNull
  public final BiliImageView ivAvatar2;

  @NonNull
  public final BiliImageView ivAvatar3;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final MoveQaContainerLayout llQAListContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAccountSwitch;

  /**
   * Only two day texts exist, while the account views run from 1 to 3.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final DrawTextView tvMove;

  @NonNull
  public final BoldTextView tvMoveDay;

  @NonNull
  public final BoldTextView tvName1;

  @NonNull
  public final BoldTextView tvName2;

  @NonNull
  public final BoldTextView tvName3;

  @NonNull
  public final BoldTextView tvNoMove;

  @NonNull
  public final TextView tvTimePrompt1;

  @NonNull
  public final TextView tvTimePrompt2;

  @NonNull
  public final TextView tvTimePrompt3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BoldTextView tvUnloginPrompt;

  /**
   * The constructor is private, so instances come only from bind after all lookups have succeeded,
   * and callers cannot build a binding that has missing views.
   */
  private FragmentVipMoveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull Group groupAccount1, @NonNull Group groupAccount2, @NonNull Group groupAccount3,
      @NonNull BiliImageView ivAvatar1, @NonNull BiliImageView ivAvatar2,
      @NonNull BiliImageView ivAvatar3, @NonNull ImageView ivMove,
      @NonNull MoveQaContainerLayout llQAListContainer, @NonNull ScrollView scrollView,
      @NonNull TextView tvAccountSwitch, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull DrawTextView tvMove, @NonNull BoldTextView tvMoveDay, @NonNull BoldTextView tvName1,
      @NonNull BoldTextView tvName2, @NonNull BoldTextView tvName3, @NonNull BoldTextView tvNoMove,
      @NonNull TextView tvTimePrompt1, @NonNull TextView tvTimePrompt2,
      @NonNull TextView tvTimePrompt3, @NonNull TextView tvTitle,
      @NonNull BoldTextView tvUnloginPrompt) {
    this.rootView = rootView;
    this.frame = frame;
    this.groupAccount1 = groupAccount1;
    this.groupAccount2 = groupAccount2;
    this.groupAccount3 = groupAccount3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivMove = ivMove;
    this.llQAListContainer = llQAListContainer;
    this.scrollView = scrollView;
    this.tvAccountSwitch = tvAccountSwitch;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvMove = tvMove;
    this.tvMoveDay = tvMoveDay;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvNoMove = tvNoMove;
    this.tvTimePrompt1 = tvTimePrompt1;
    this.tvTimePrompt2 = tvTimePrompt2;
    this.tvTimePrompt3 = tvTimePrompt3;
    this.tvTitle = tvTitle;
    this.tvUnloginPrompt = tvUnloginPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_vip_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipMoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout frame = (FrameLayout) rootView;

      // Each step sets id before its lookup, so after a break id names the view that was missing.
      // Only the first missing id in this order is reported, even when later ones are absent too.
      id = R.id.group_account_1;
      // findChildViewById is generic, so a view of the wrong class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      Group groupAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount1 == null) {
        break missingId;
      }

      id = R.id.group_account_2;
      Group groupAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount2 == null) {
        break missingId;
      }

      id = R.id.group_account_3;
      Group groupAccount3 = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      BiliImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      BiliImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      BiliImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.llQAListContainer;
      MoveQaContainerLayout llQAListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQAListContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_account_switch;
      TextView tvAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSwitch == null) {
        break missingId;
      }

      id = R.id.tv_day_1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day_2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_move;
      DrawTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_move_day;
      BoldTextView tvMoveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDay == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      BoldTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      BoldTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      BoldTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_no_move;
      BoldTextView tvNoMove = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMove == null) {
        break missingId;
      }

      id = R.id.tv_time_prompt_1;
      TextView tvTimePrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_time_prompt_2;
      TextView tvTimePrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrompt2 == null) {
        break missingId;
      }

      id = R.id.tv_time_prompt_3;
      TextView tvTimePrompt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrompt3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlogin_prompt;
      BoldTextView tvUnloginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloginPrompt == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as frame. The argument order must match the
      // constructor exactly, because many parameters share the TextView or BoldTextView type and a
      // swap would still compile.
      return new FragmentVipMoveBinding((FrameLayout) rootView, frame, groupAccount1, groupAccount2,
          groupAccount3, ivAvatar1, ivAvatar2, ivAvatar3, ivMove, llQAListContainer, scrollView,
          tvAccountSwitch, tvDay1, tvDay2, tvMove, tvMoveDay, tvName1, tvName2, tvName3, tvNoMove,
          tvTimePrompt1, tvTimePrompt2, tvTimePrompt3, tvTitle, tvUnloginPrompt);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so callers never receive one
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
