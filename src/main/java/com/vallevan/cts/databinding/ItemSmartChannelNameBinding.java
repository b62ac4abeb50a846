/*
 * Binds the smart channel name item. inflate attaches the item's views directly to a caller-given
 * parent, and bind then finds the indicator and the name view among that parent's children. The
 * root held here is whatever view was passed to bind, so after inflate it is the parent container
 * itself, not a new view.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.galrator.tv.yst.ui.continuous.widget.MarqueeChannelTextView;

public final class ItemSmartChannelNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final MarqueeChannelTextView tvName;

  private ItemSmartChannelNameBinding(@NonNull View rootView, @NonNull View indicator,
      @NonNull MarqueeChannelTextView tvName) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartChannelNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added straight into it; null is rejected up front
    // with an NPE naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches to it; the returned view is not
    // used because bind works from parent.
    inflater.inflate(LayoutRes2.item_smart_channel_name, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSmartChannelNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes2.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = IdRes2.tv_name;
      MarqueeChannelTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view type is accepted as the root.
      return new ItemSmartChannelNameBinding(rootView, indicator, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
