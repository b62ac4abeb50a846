/*
 * Wraps the views of the ystui_topbar_right_care_remind layout: the inflate overloads build the
 * layout and hand its root to bind, which finds the emoji image and the text view by id and stores
 * them with the root LinearLayout. If either view is missing, bind throws a NullPointerException
 * that names the first id it could not find.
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

public final class YstuiTopbarRightCareRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView bivEmoji;

  @NonNull
  public final TextView tvCareRemind;

  private YstuiTopbarRightCareRemindBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView bivEmoji, @NonNull TextView tvCareRemind) {
    this.rootView = rootView;
    this.bivEmoji = bivEmoji;
    this.tvCareRemind = tvCareRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarRightCareRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarRightCareRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind gets the
    // layout root, not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ystui_topbar_right_care_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarRightCareRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id holding the
    // view that was missing. Lookups run in order, so only the first gap is reported.
    missingId: {
      id = R.id.bivEmoji;
      BiliImageView bivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (bivEmoji == null) {
        break missingId;
      }

      id = R.id.tvCareRemind;
      TextView tvCareRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvCareRemind == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new YstuiTopbarRightCareRemindBinding((LinearLayout) rootView, bivEmoji, tvCareRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
