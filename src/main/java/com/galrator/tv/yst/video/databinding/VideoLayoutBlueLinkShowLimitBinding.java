/*
 * Wraps one inflated layout so callers reach its prompt container, OK button row and label,
 * countdown text and title as typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which finds each child by ID once and stores the
 * result. After that the binding holds only these references, and the root ConstraintLayout is
 * exposed twice, through getRoot() and as clContainer.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes;
import app.core.LayoutRes;

public final class VideoLayoutBlueLinkShowLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind never looks it up as a child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPrompt;

  @NonNull
  public final LinearLayout llBtnOk;

  @NonNull
  public final TextView tvBtnOk;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  private VideoLayoutBlueLinkShowLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPrompt,
      @NonNull LinearLayout llBtnOk, @NonNull TextView tvBtnOk, @NonNull TextView tvCountdown,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPrompt = clPrompt;
    this.llBtnOk = llBtnOk;
    this.tvBtnOk = tvBtnOk;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not turned into layout params for
   * any container.
   */
  @NonNull
  public static VideoLayoutBlueLinkShowLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBlueLinkShowLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params, and attaching is left for the
    // next step so bind always receives the layout's own root rather than the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.video_layout_blue_link_show_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutBlueLinkShowLimitBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the first view that was not found.
    int id;
    missingId: {
      // Throws ClassCastException if the given view is not a ConstraintLayout; no lookup has run
      // yet at that point.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = IdRes.cl_prompt;
      ConstraintLayout clPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrompt == null) {
        break missingId;
      }

      id = IdRes.ll_btn_ok;
      LinearLayout llBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (llBtnOk == null) {
        break missingId;
      }

      id = IdRes.tv_btn_ok;
      TextView tvBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = IdRes.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoLayoutBlueLinkShowLimitBinding((ConstraintLayout) rootView, root, clPrompt,
          llBtnOk, tvBtnOk, tvCountdown, tvTitle);
    }
    // Example: if tv_countdown is absent, the first three lookups succeed, id is left holding
    // tv_countdown's ID, tv_title is never searched, and the message ends with tv_countdown's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
