/*
 * Binds three views of the inline_ad_cover_bar_v1 layout: an ad mark text, an OK tip and a skip
 * tip view. Unlike the other bindings here, inflate takes a required parent and inflates the
 * layout into it. The parent itself becomes the binding's root, typed only as View.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ad.AdForbidOpView;

public final class InlineAdCoverBarV1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoldTextView tvAdMark;

  @NonNull
  public final TextView tvOkTip;

  @NonNull
  public final AdForbidOpView tvSkipTip;

  private InlineAdCoverBarV1Binding(@NonNull View rootView, @NonNull BoldTextView tvAdMark,
      @NonNull TextView tvOkTip, @NonNull AdForbidOpView tvSkipTip) {
    this.rootView = rootView;
    this.tvAdMark = tvAdMark;
    this.tvOkTip = tvOkTip;
    this.tvSkipTip = tvSkipTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdCoverBarV1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check turns a null parent into a NullPointerException with message "parent" before
    // inflating, because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind then searches under
    // the parent, and the returned binding's root is the parent rather than a new view.
    inflater.inflate(LayoutRes3.inline_ad_cover_bar_v1, parent);
    return bind(parent);
  }

  @NonNull
  public static InlineAdCoverBarV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Example: if tv_ad_mark and tv_ok_tip exist but tv_skip_tip does not, id is
    // IdRes3.tv_skip_tip at the break and the exception names it.
    missingId: {
      id = IdRes3.tv_ad_mark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = IdRes3.tv_ok_tip;
      TextView tvOkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOkTip == null) {
        break missingId;
      }

      id = IdRes3.tv_skip_tip;
      AdForbidOpView tvSkipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTip == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new InlineAdCoverBarV1Binding(rootView, tvAdMark, tvOkTip, tvSkipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
