/*
 * Holds typed references to the root and three child views of one layout resource. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It then either builds
 * the binding in one step or throws with the first id it could not find, so a returned instance
 * never has a null field.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class TabViewstubVipTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bivVipLeftTextviewContent;

  @NonNull
  public final TextView bivVipLeftTextviewTitle;

  @NonNull
  public final BiliImageView bivVipLeftTextviewTopImage;

  private TabViewstubVipTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bivVipLeftTextviewContent, @NonNull TextView bivVipLeftTextviewTitle,
      @NonNull BiliImageView bivVipLeftTextviewTopImage) {
    this.rootView = rootView;
    this.bivVipLeftTextviewContent = bivVipLeftTextviewContent;
    this.bivVipLeftTextviewTitle = bivVipLeftTextviewTitle;
    this.bivVipLeftTextviewTopImage = bivVipLeftTextviewTopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewstubVipTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewstubVipTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for root, and
    // the call still returns root itself rather than the parent. Attaching is done by hand just
    // below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_viewstub_vip_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewstubVipTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes6.biv_vip_left_textview_content;
      TextView bivVipLeftTextviewContent = ViewBindings.findChildViewById(rootView, id);
      if (bivVipLeftTextviewContent == null) {
        break missingId;
      }

      id = IdRes6.biv_vip_left_textview_title;
      TextView bivVipLeftTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (bivVipLeftTextviewTitle == null) {
        break missingId;
      }

      id = IdRes6.biv_vip_left_textview_top_image;
      BiliImageView bivVipLeftTextviewTopImage = ViewBindings.findChildViewById(rootView, id);
      if (bivVipLeftTextviewTopImage == null) {
        break missingId;
      }

      return new TabViewstubVipTextViewBinding((ConstraintLayout) rootView,
          bivVipLeftTextviewContent, bivVipLeftTextviewTitle, bivVipLeftTextviewTopImage);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if only the title view is absent, content is found first and id is
    // IdRes6.biv_vip_left_textview_title when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
