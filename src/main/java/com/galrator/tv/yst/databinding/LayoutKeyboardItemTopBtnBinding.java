/*
 * Binds layout_keyboard_item_top_btn, a FrameLayout root holding an ImageView top_ic and a
 * TextView top_text. inflate runs the layout inflater and passes the result to bind. bind resolves
 * each child by id in a fixed order and either returns a binding holding all of them or throws
 * with the name of the first id not found. The searchTopBtn field has no lookup of its own: it is
 * the root view itself.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutKeyboardItemTopBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it comes from casting the root rather than from findViewById.
   */
  @NonNull
  public final FrameLayout searchTopBtn;

  @NonNull
  public final ImageView topIc;

  @NonNull
  public final TextView topText;

  private LayoutKeyboardItemTopBtnBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchTopBtn, @NonNull ImageView topIc, @NonNull TextView topText) {
    this.rootView = rootView;
    this.searchTopBtn = searchTopBtn;
    this.topIc = topIc;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardItemTopBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardItemTopBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the root gets layout params from parent without being
    // added; the addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_keyboard_item_top_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardItemTopBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout searchTopBtn = (FrameLayout) rootView;

      // Lookups run top_ic then top_text; if both are missing, the exception names top_ic because
      // the block exits at the first failure.
      id = R.id.top_ic;
      ImageView topIc = rootView.findViewById(id);
      if (topIc == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      return new LayoutKeyboardItemTopBtnBinding((FrameLayout) rootView, searchTopBtn, topIc,
          topText);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
