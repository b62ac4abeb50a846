/*
 * Binds the recycler_view_item_personal layout to typed fields. inflate creates the views and
 * passes the root to bind. bind treats the root as the content FrameLayout, then looks up the
 * sub_content LinearLayout and the text TextView by id. The holder is built only when both lookups
 * return a view, and otherwise bind throws naming the missing id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemPersonalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout subContent;

  @NonNull
  public final TextView text;

  private RecyclerViewItemPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull LinearLayout subContent, @NonNull TextView text) {
    this.rootView = rootView;
    this.content = content;
    this.subContent = subContent;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The manual addView runs only when attachToParent is true
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemPersonalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast precedes the lookups, so a root that is not a FrameLayout throws
      // ClassCastException before any missing-view check. content and rootView hold the same
      // object.
      FrameLayout content = (FrameLayout) rootView;
      id = R.id.sub_content;
      LinearLayout subContent = rootView.findViewById(id);
      if (subContent == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }
      return new RecyclerViewItemPersonalBinding((FrameLayout) rootView, content, subContent, text);
    }
    // Reached only through a break. If sub_content is found but text is not, id is text, and text
    // is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
