/*
 * Binds the half-screen description layout, whose root is a LinearLayout, to a scroll view and two
 * text views for title and content. inflate produces the root and hands it to bind. bind looks the
 * three children up in the order scroll view, content, title, and builds the binding only if all
 * of them are present.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class ActivityViewDescHalfScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollViewDesc;

  @NonNull
  public final TextView tvTextContent;

  @NonNull
  public final TextView tvTextTitle;

  private ActivityViewDescHalfScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollViewDesc, @NonNull TextView tvTextContent,
      @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.scrollViewDesc = scrollViewDesc;
    this.tvTextContent = tvTextContent;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDescHalfScreenLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDescHalfScreenLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; the view is added below only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_view_desc_half_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDescHalfScreenLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.scrollViewDesc;
      // Only descendants of the root are searched, and the result is cast to ScrollView unchecked,
      // so a different view class under this id throws ClassCastException.
      ScrollView scrollViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDesc == null) {
        break missingId;
      }

      id = ViewIds.tvTextContent;
      TextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = ViewIds.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityViewDescHalfScreenLayoutBinding((LinearLayout) rootView, scrollViewDesc,
          tvTextContent, tvTextTitle);
    }
    // Because content is checked before title, a layout missing both reports
    // ViewIds.tvTextContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
