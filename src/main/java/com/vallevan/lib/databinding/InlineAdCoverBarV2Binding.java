/*
 * Holds typed references to the button bar, ad-mark text and skip-tip view of an inline ad cover
 * bar. inflate adds the layout's views straight into the caller's parent, and then bind looks up
 * each child by id in a fixed order, stopping at the first one that is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ad.AdForbidOpView;
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar;

public final class InlineAdCoverBarV2Binding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the parent itself, because the layout's
   * views are added directly to it and no separate root is returned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final InlineAdBtnBar btnBar;

  @NonNull
  public final BoldTextView tvAdMark;

  @NonNull
  public final AdForbidOpView tvSkipTip;

  private InlineAdCoverBarV2Binding(@NonNull View rootView, @NonNull InlineAdBtnBar btnBar,
      @NonNull BoldTextView tvAdMark, @NonNull AdForbidOpView tvSkipTip) {
    this.rootView = rootView;
    this.btnBar = btnBar;
    this.tvAdMark = tvAdMark;
    this.tvSkipTip = tvSkipTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdCoverBarV2Binding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break names the exact missing view; with no tv_ad_mark
    // child, for example, the message ends in that id's full resource name.
    missingId: {
      id = IdRes3.btn_bar;
      InlineAdBtnBar btnBar = ViewBindings.findChildViewById(rootView, id);
      if (btnBar == null) {
        break missingId;
      }

      id = IdRes3.tv_ad_mark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = IdRes3.tv_skip_tip;
      AdForbidOpView tvSkipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTip == null) {
        break missingId;
      }

      return new InlineAdCoverBarV2Binding(rootView, btnBar, tvAdMark, tvSkipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InlineAdCoverBarV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not a
    // returned root, is bound next.
    inflater.inflate(LayoutRes3.inline_ad_cover_bar_v2, parent);
    return bind(parent);
  }
}
