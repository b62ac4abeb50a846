/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself serves as the root and the three child views are found beneath it. inflate adds the views
 * to parent and then hands parent to bind. bind resolves dot, tag and text by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class LayoutVideoDetailEpItem1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, after every view lookup has returned non-null.
   */
  private LayoutVideoDetailEpItem1Binding(@NonNull View rootView, @NonNull ImageView dot,
      @NonNull TextView tag, @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.tag = tag;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailEpItem1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form here: the views must be added to parent, and parent is then used
    // as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the views to parent, so bind below searches
    // parent rather than a separate inflated root.
    inflater.inflate(R.layout.layout_video_detail_ep_item1, parent);
	return bind(parent);
  }

  @NonNull
  public static LayoutVideoDetailEpItem1Binding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutVideoDetailEpItem1Binding(rootView, dot, tag, text);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout lacks
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
