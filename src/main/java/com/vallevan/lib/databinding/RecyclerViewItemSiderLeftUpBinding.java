/*
 * Gives typed access to the four child views of a list item layout whose root is a
 * SideLeftSelectLinearLayout. Both inflate methods create the view tree and pass it to bind.
 * Callers that already hold an inflated view call bind directly. bind looks up each child by id
 * and either returns a holder with every field set or throws, naming the first id it could not
 * find. The fields are final and set once, so the binding reflects the tree as it was at bind
 * time.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.CircleWithIconImageView;
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout;

public final class RecyclerViewItemSiderLeftUpBinding implements ViewBinding {
  @NonNull
  private final SideLeftSelectLinearLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleWithIconImageView upAvatar;

  @NonNull
  public final ImageView upVerify;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once the
   * object exists.
   */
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
    // With no parent the inflater has no container to build layout params from, so the root's XML
    // layout attributes are dropped; use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens separately below, so attachToParent true needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(LayoutIds.recycler_view_item_sider_left_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSiderLeftUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes2.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = IdRes2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes2.up_avatar;
      CircleWithIconImageView upAvatar = ViewBindings.findChildViewById(rootView, id);
      if (upAvatar == null) {
        break missingId;
      }

      id = IdRes2.up_verify;
      ImageView upVerify = ViewBindings.findChildViewById(rootView, id);
      if (upVerify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SideLeftSelectLinearLayout; any other root
      // type ends in a ClassCastException instead of the missing-view message.
      return new RecyclerViewItemSiderLeftUpBinding((SideLeftSelectLinearLayout) rootView,
          indicator, title, upAvatar, upVerify);
    }
    // Reached only through a break, with id holding the first failed lookup. For example, if
    // indicator is found but title is absent, id is left at IdRes2.title, and the message carries
    // that entry's name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
