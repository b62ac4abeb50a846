/*
 * Binds recycler_view_item_up_header: a LinearLayout root with a TextView button, a
 * CircleImageView avatar and a name TextView. inflate produces the root, optionally attaches it,
 * and calls bind. bind looks up btn_goto_space, then up_avatar, takes upInfo from the root, and
 * then looks up up_name. The first missing id is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemUpHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotoSpace;

  @NonNull
  public final CircleImageView upAvatar;

  /**
   * The same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final LinearLayout upInfo;

  @NonNull
  public final TextView upName;

  private RecyclerViewItemUpHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGotoSpace, @NonNull CircleImageView upAvatar,
      @NonNull LinearLayout upInfo, @NonNull TextView upName) {
    this.rootView = rootView;
    this.btnGotoSpace = btnGotoSpace;
    this.upAvatar = upAvatar;
    this.upInfo = upInfo;
    this.upName = upName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemUpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemUpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is the addView step below.
    View root = inflater.inflate(R.layout.recycler_view_item_up_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemUpHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_goto_space;
      TextView btnGotoSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSpace == null) {
        break missingId;
      }

      id = R.id.up_avatar;
      CircleImageView upAvatar = ViewBindings.findChildViewById(rootView, id);
      if (upAvatar == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so this step never reaches the missing-id path
      // even though it sits between two lookups.
      LinearLayout upInfo = (LinearLayout) rootView;

      id = R.id.up_name;
      TextView upName = ViewBindings.findChildViewById(rootView, id);
      if (upName == null) {
        break missingId;
      }

      return new RecyclerViewItemUpHeaderBinding((LinearLayout) rootView, btnGotoSpace, upAvatar,
          upInfo, upName);
    }
    // With id holding the lookup that returned null. For example, if the button and avatar are
    // found but the name is not, the message names up_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
