/*
 * Binds the activity_view_desc_half_screen_layout layout to its LinearLayout root, a ScrollView
 * and two TextViews found beneath it. The inflate overloads create the tree and hand the root to
 * bind, which can also bind a tree built elsewhere. bind checks each required id in turn and
 * throws a NullPointerException naming the first absent one, so the constructor only ever receives
 * non-null views.
 */
package com.galrator.tv.yst.databinding;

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

import com.galrator.tv.yst.R;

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
    // Uses no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDescHalfScreenLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root. Attaching is done below only
    // when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_view_desc_half_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDescHalfScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and every null result breaks to the throw after this
    // block. So with both TextViews missing, the error names tvTextContent, because it is checked
    // first.
    missingId: {
      id = R.id.scrollViewDesc;
      ScrollView scrollViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDesc == null) {
        break missingId;
      }

      id = R.id.tvTextContent;
      TextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException after all three lookups pass.
      return new ActivityViewDescHalfScreenLayoutBinding((LinearLayout) rootView, scrollViewDesc,
          tvTextContent, tvTextTitle);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
