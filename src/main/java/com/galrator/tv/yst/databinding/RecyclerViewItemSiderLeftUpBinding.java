/*
 * Exposes the recycler_view_item_sider_left_up layout as typed fields: an untyped indicator View,
 * a title TextView, a CircleWithIconImageView avatar and an ImageView verification mark, all under
 * a SideLeftSelectLinearLayout root. inflate creates the tree and passes its root to bind. bind
 * then resolves the four children in a fixed order and stops at the first absent one. On success
 * every field is final and refers to the views found at bind time.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleWithIconImageView;
import com.galrator.tv.yst.widget.side.SideLeftSelectLinearLayout;

public final class RecyclerViewItemSiderLeftUpBinding implements ViewBinding {
  @NonNull
  private final SideLeftSelectLinearLayout rootView;

  /**
   * Typed only as View, so bind assigns it without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleWithIconImageView upAvatar;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemSiderLeftUpBinding(@NonNull SideLeftSelectLinearLayout rootView,
      @NonNull View indicator, @NonNull TextView title, @NonNull CircleWithIconImageView upAvatar,
      @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
    this.upAvatar = upAvatar;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public SideLeftSelectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSiderLeftUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent supplying layout params; addView below attaches it only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_sider_left_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftUpBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Four lookups run in order: indicator, title, up_avatar, up_verify. Each null result exits
    // the block with id still set, so the exception names the earliest missing view. A found view
    // of the wrong class throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_avatar;
      CircleWithIconImageView upAvatar = (CircleWithIconImageView) rootView.findViewById(id);
      if (upAvatar == null) {
        break missingId;
      }

      id = R.id.up_verify;
      ImageView upVerify = (ImageView) rootView.findViewById(id);
      if (upVerify == null) {
        break missingId;
      }

      // The root is cast to SideLeftSelectLinearLayout, the class getRoot declares.
      return new RecyclerViewItemSiderLeftUpBinding((SideLeftSelectLinearLayout) rootView,
          indicator, title, upAvatar, upVerify);
    }
    // This builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
