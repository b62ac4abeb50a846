/*
 * Holds typed references to the views of the live prompt popup content layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind, which looks up each
 * required child by its IdRes3 id and builds the binding, or throws naming the first id it cannot
 * find. The constructor is private and called only from bind, so every instance comes from a
 * complete lookup.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YstlibTopLivePromptPopupContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivTipIcon;

  @NonNull
  public final LinearLayoutCompat llBubbleNoArrow;

  /**
   * Refers to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llPopupContainer;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final AppCompatTextView tvTipTitle;

  @NonNull
  public final View viewArrow;

  private YstlibTopLivePromptPopupContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivTipIcon, @NonNull LinearLayoutCompat llBubbleNoArrow,
      @NonNull ConstraintLayout llPopupContainer, @NonNull Placeholder placeholder,
      @NonNull AppCompatTextView tvTipTitle, @NonNull View viewArrow) {
    this.rootView = rootView;
    this.bivTipIcon = bivTipIcon;
    this.llBubbleNoArrow = llBubbleNoArrow;
    this.llPopupContainer = llPopupContainer;
    this.placeholder = placeholder;
    this.tvTipTitle = tvTipTitle;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static YstlibTopLivePromptPopupContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibTopLivePromptPopupContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when attachToParent is true; parent only supplies layout
    // params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.ystlib_top_live_prompt_popup_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibTopLivePromptPopupContentLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    // Each failed lookup breaks out with id still holding that view's id; for example, a layout
    // without tvTipTitle leaves id at IdRes3.tvTipTitle, and the throw below names it.
    missingId: {
      id = IdRes3.bivTipIcon;
      BiliImageView bivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivTipIcon == null) {
        break missingId;
      }

      id = IdRes3.llBubbleNoArrow;
      LinearLayoutCompat llBubbleNoArrow = ViewBindings.findChildViewById(rootView, id);
      if (llBubbleNoArrow == null) {
        break missingId;
      }

      // No lookup is done here: the root doubles as the popup container, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llPopupContainer = (ConstraintLayout) rootView;

      id = IdRes3.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = IdRes3.tvTipTitle;
      AppCompatTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = IdRes3.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      return new YstlibTopLivePromptPopupContentLayoutBinding((ConstraintLayout) rootView, bivTipIcon,
          llBubbleNoArrow, llPopupContainer, placeholder, tvTipTitle, viewArrow);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
