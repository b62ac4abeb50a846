/*
 * Wraps the five views of the ystui_topbar_right_time_brand_remind layout: two images, two text
 * views and a plain divider view, kept with the root LinearLayout. Both inflate overloads inflate
 * the layout and then call bind. bind looks up each child by id in a fixed order and returns the
 * holder only if all five are found. Otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class YstuiTopbarRightTimeBrandRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivYstLogo;

  @NonNull
  public final ImageView ivYstTextBrand;

  @NonNull
  public final TextView tvPublishNo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDivider;

  private YstuiTopbarRightTimeBrandRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivYstLogo, @NonNull ImageView ivYstTextBrand,
      @NonNull TextView tvPublishNo, @NonNull TextView tvTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivYstLogo = ivYstLogo;
    this.ivYstTextBrand = ivYstTextBrand;
    this.tvPublishNo = tvPublishNo;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarRightTimeBrandRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarRightTimeBrandRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. It is added to parent by hand only when
    // attachToParent is true, which then requires parent to be non-null. Either way bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.ystui_topbar_right_time_brand_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarRightTimeBrandRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves it on the failed lookup. For example,
    // if ivYstLogo and ivYstTextBrand are found but tvPublishNo is not, the error names
    // tvPublishNo and later ids are never checked.
    missingId: {
      id = R.id.ivYstLogo;
      ImageView ivYstLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivYstLogo == null) {
        break missingId;
      }

      id = R.id.ivYstTextBrand;
      ImageView ivYstTextBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivYstTextBrand == null) {
        break missingId;
      }

      id = R.id.tvPublishNo;
      TextView tvPublishNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider is bound as a plain View, so any view type with this id satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to get an instance, and it runs only
      // after all five lookups succeed. The cast assumes the root is a LinearLayout.
      return new YstuiTopbarRightTimeBrandRemindBinding((LinearLayout) rootView, ivYstLogo,
          ivYstTextBrand, tvPublishNo, tvTime, viewDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
