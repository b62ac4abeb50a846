/*
 * Binds a title row whose LinearLayout root holds an icon image view and a TextView. inflate
 * creates the root and passes it to bind. bind looks up the icon and then the title, and throws on
 * the first one absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class RecyclerViewItemMainTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the image library's own view class. A view with the icon ID of any other type fails
   * with ClassCastException in bind instead of the missing-ID error.
   */
  @NonNull
  public final BiliImageView icon;

  @NonNull
  public final TextView title;

  private RecyclerViewItemMainTitleBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_title, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.icon;
      BiliImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. The root is cast to LinearLayout,
      // matching the return type of getRoot, and a root of another type throws here.
      return new RecyclerViewItemMainTitleBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
