/*
 * Holds the views of the tab_view_return_watch layout: a LinearLayout root with an icon image and
 * two text views. A binding comes either from inflate, which builds the tree without attaching it
 * and then binds, or from bind on an existing root. bind looks for the icon, then the continue
 * text, then the return text, and throws with the id of the first one that is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class TabViewReturnWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivIcon;

  /**
   * This is the same object as the private rootView, taken by casting the root.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvReturn;

  private TabViewReturnWatchBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivIcon, @NonNull LinearLayout llRootView,
      @NonNull TextView tvContinue, @NonNull TextView tvReturn) {
    this.rootView = rootView;
    this.bivIcon = bivIcon;
    this.llRootView = llRootView;
    this.tvContinue = tvContinue;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewReturnWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewReturnWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching waits for addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_view_return_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewReturnWatchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.biv_icon;
      BiliImageView bivIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivIcon == null) {
        break missingId;
      }

      // The root is cast after the icon lookup, so a non-LinearLayout root with a present icon
      // fails with a ClassCastException rather than the missing-view error.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      return new TabViewReturnWatchBinding((LinearLayout) rootView, bivIcon, llRootView, tvContinue,
          tvReturn);
    }
    // Example: if biv_icon is present and tv_continue is absent, the exception names tv_continue
    // and tv_return is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
