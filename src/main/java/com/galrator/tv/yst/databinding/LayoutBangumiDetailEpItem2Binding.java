/*
 * Binds the layout_bangumi_detail_ep_item2 layout by inflating it straight into a required parent
 * and then binding that parent, so the parent serves as the root. bind requires the dot image and
 * the text label and throws with the missing id otherwise.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class LayoutBangumiDetailEpItem2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView text;

  private LayoutBangumiDetailEpItem2Binding(@NonNull View rootView, @NonNull ImageView dot,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBangumiDetailEpItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null, since parent is both the inflation target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_bangumi_detail_ep_item2, parent);
    // Binds parent rather than the inflate result, so getRoot returns the caller's container; the
    // root is kept as a plain View with no cast.
    return bind(parent);
  }

  @NonNull
  public static LayoutBangumiDetailEpItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutBangumiDetailEpItem2Binding(rootView, dot, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
