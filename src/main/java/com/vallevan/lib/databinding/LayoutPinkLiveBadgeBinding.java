/*
 * Wraps layout_pink_live_badge, a LinearLayout root that is also exposed as llLive, with a single
 * TextView child looked up by id. The inflate overloads create the root, optionally attach it to
 * parent, and pass it to bind. bind returns a binding only when the text view is found and
 * otherwise throws a NullPointerException naming its id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LayoutPinkLiveBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView tvLiveText;

  private LayoutPinkLiveBadgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLive,
      @NonNull TextView tvLiveText) {
    this.rootView = rootView;
    this.llLive = llLive;
    this.tvLiveText = tvLiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinkLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinkLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutRes3.layout_pink_live_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinkLiveBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as llLive, so it must be a LinearLayout or this cast throws
      // ClassCastException before any lookup runs.
      LinearLayout llLive = (LinearLayout) rootView;

      id = IdRes3.tv_live_text;
      TextView tvLiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveText == null) {
        break missingId;
      }

      return new LayoutPinkLiveBadgeBinding((LinearLayout) rootView, llLive, tvLiveText);
    }
    // Reachable only when the text view lookup breaks out, so id holds that text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
