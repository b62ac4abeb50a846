/*
 * Finds and holds the five named child views of the ystui_topbar_item_unfolded_normal layout under
 * its ConstraintLayout root. The inflate overloads create the view tree and delegate to bind. bind
 * resolves bivLeftIcon, llContent, tvText, viewGuide and viewRedDot by id in that order, then
 * builds an instance holding them with the root. A binding is only returned when all five are
 * present, so callers can use every field without null checks.
 */
package com.galrator.tv.yst.databinding;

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

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiTopbarItemUnfoldedNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivLeftIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewGuide;

  @NonNull
  public final View viewRedDot;

  private YstuiTopbarItemUnfoldedNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivLeftIcon, @NonNull LinearLayout llContent,
      @NonNull TextView tvText, @NonNull View viewGuide, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.bivLeftIcon = bivLeftIcon;
    this.llContent = llContent;
    this.tvText = tvText;
    this.viewGuide = viewGuide;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using the parent's layout params. The
    // view is added by hand only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ystui_topbar_item_unfolded_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because lookups stop at the first gap, only the earliest missing view in this order is
    // reported. For example, with both tvText and viewRedDot absent, id is left at R.id.tvText and
    // viewRedDot is never looked up.
    missingId: {
      id = R.id.bivLeftIcon;
      BiliImageView bivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivLeftIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. A layout with a different
      // root type fails here with ClassCastException.
      return new YstuiTopbarItemUnfoldedNormalBinding((ConstraintLayout) rootView, bivLeftIcon,
          llContent, tvText, viewGuide, viewRedDot);
    }
    // Only the name of the first missing id is reported. The exception is thrown as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
