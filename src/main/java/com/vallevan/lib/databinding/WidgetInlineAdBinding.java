/*
 * Binds the inline ad widget's three required text views after inflating the widget into a parent.
 * inflate attaches the layout to the given parent, then hands that parent to bind, which looks up
 * each view by id and fails fast if any is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.widget.BoldTextView;
import com.vallevan.lib.WidgetIds;
import com.vallevan.lib.WidgetLayouts;

public final class WidgetInlineAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BoldTextView tvAdMark;

  @NonNull
  public final TextView tvOkTip;

  @NonNull
  public final TextView tvSkipTip;

  private WidgetInlineAdBinding(@NonNull View rootView, @NonNull BoldTextView tvAdMark,
      @NonNull TextView tvOkTip, @NonNull TextView tvSkipTip) {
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
  public static WidgetInlineAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front, since the inflated views are added to parent and then searched for
    // under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views as children of parent.
    inflater.inflate(WidgetLayouts.widget_inline_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetInlineAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = WidgetIds.tv_ad_mark;
      BoldTextView tvAdMark = rootView.findViewById(id);
      if (tvAdMark == null) {
        break missingId;
      }

      id = WidgetIds.tv_ok_tip;
      TextView tvOkTip = rootView.findViewById(id);
      if (tvOkTip == null) {
        break missingId;
      }

      id = WidgetIds.tv_skip_tip;
      TextView tvSkipTip = rootView.findViewById(id);
      if (tvSkipTip == null) {
        break missingId;
      }

      return new WidgetInlineAdBinding(rootView, tvAdMark, tvOkTip, tvSkipTip);
    }
    // Checks run in field order, so if both tip views are missing the error names tv_ok_tip.
    // getResourceName gives the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
