/*
 * Gives typed access to the refresh prompt popup layout, a FrameLayout root with five required
 * children. inflate loads the layout and forwards its root to bind. bind resolves the children one
 * by one and stops at the first missing one, throwing a NullPointerException that carries that
 * view's resource name. Every field is final and set once in the private constructor, which only
 * bind calls.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class YstlibTopRefreshPromptPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBubbleContainer;

  @NonNull
  public final RelativeLayout rlPopupContainer;

  @NonNull
  public final TextView tvPrefixText;

  @NonNull
  public final TextView tvSuffixText;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewArrow;

  private YstlibTopRefreshPromptPopupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llBubbleContainer, @NonNull RelativeLayout rlPopupContainer,
      @NonNull TextView tvPrefixText, @NonNull TextView tvSuffixText, @NonNull View viewArrow) {
    this.rootView = rootView;
    this.llBubbleContainer = llBubbleContainer;
    this.rlPopupContainer = rlPopupContainer;
    this.tvPrefixText = tvPrefixText;
    this.tvSuffixText = tvSuffixText;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static YstlibTopRefreshPromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibTopRefreshPromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; adding happens only in the next step.
    View root = inflater.inflate(LayoutRes3.ystlib_top_refresh_prompt_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibTopRefreshPromptPopupLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // The order of the checks decides which id is reported when several are absent: with both
    // tvPrefixText and viewArrow missing, the message names tvPrefixText.
    missingId: {
      id = IdRes3.llBubbleContainer;
      LinearLayoutCompat llBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBubbleContainer == null) {
        break missingId;
      }

      id = IdRes3.rlPopupContainer;
      RelativeLayout rlPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPopupContainer == null) {
        break missingId;
      }

      id = IdRes3.tvPrefixText;
      TextView tvPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixText == null) {
        break missingId;
      }

      id = IdRes3.tvSuffixText;
      TextView tvSuffixText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffixText == null) {
        break missingId;
      }

      id = IdRes3.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a FrameLayout.
      return new YstlibTopRefreshPromptPopupLayoutBinding((FrameLayout) rootView, llBubbleContainer,
          rlPopupContainer, tvPrefixText, tvSuffixText, viewArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
