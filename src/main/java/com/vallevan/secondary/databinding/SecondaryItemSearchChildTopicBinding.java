/*
 * Binds a child-topic section layout: a LinearLayout root with a TV recycler view and a title
 * text. inflate passes the inflated root to bind. bind looks up the recycler first and the title
 * second, and it throws an exception naming the first id it cannot find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class SecondaryItemSearchChildTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind's assignment casts to this TV recycler view class, so a plain RecyclerView under
   * rv_child_topic fails with ClassCastException.
   */
  @NonNull
  public final TvRecyclerView rvChildTopic;

  @NonNull
  public final TextView tvTitle;

  private SecondaryItemSearchChildTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvChildTopic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvChildTopic = rvChildTopic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryItemSearchChildTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryItemSearchChildTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned value is the inflated root; when attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.secondary_item_search_child_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryItemSearchChildTopicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = IdRes5.rv_child_topic;
      TvRecyclerView rvChildTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvChildTopic == null) {
        break missingId;
      }

      // Reached only after rv_child_topic was found. If both views are absent, the error names
      // rv_child_topic, and if only the title is absent, it names tv_title.
      id = IdRes5.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SecondaryItemSearchChildTopicBinding((LinearLayout) rootView, rvChildTopic,
          tvTitle);
    }
    // The message ends with the full package:type/entry name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
