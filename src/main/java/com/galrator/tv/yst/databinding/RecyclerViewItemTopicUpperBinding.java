/*
 * Keeps direct references to the views of the recycler_view_item_topic_upper layout so callers do
 * not search the view tree again. Both inflate methods build the layout and pass its root to bind.
 * bind finds each required child by id and throws a NullPointerException naming the first one that
 * is absent; otherwise it wraps all of them in a binding whose fields never change. The root also
 * serves as uiLlHotUp, so that field and getRoot return the same ConstraintLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemTopicUpperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * This view is not looked up by id. bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemTopicUpperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView img, @NonNull TextView name, @NonNull TextView trends,
      @NonNull ConstraintLayout uiLlHotUp, @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.trends = trends;
    this.uiLlHotUp = uiLlHotUp;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemTopicUpperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTopicUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView by hand keeps the parent's layout params on the
    // root while attachToParent alone decides attachment. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_topic_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTopicUpperBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in 'id'.
    int id;
    missingId: {
      id = R.id.img;
      CircleImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.trends;
      TextView trends = rootView.findViewById(id);
      if (trends == null) {
        break missingId;
      }

      // The cast runs before up_verify is checked. A root that is not a ConstraintLayout throws
      // ClassCastException even if up_verify is also missing.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      id = R.id.up_verify;
      ImageView upVerify = rootView.findViewById(id);
      if (upVerify == null) {
        break missingId;
      }

      return new RecyclerViewItemTopicUpperBinding((ConstraintLayout) rootView, img, name, trends,
          uiLlHotUp, upVerify);
    }
    // Only the first absent view is reported. If trends and up_verify are both missing, id still
    // holds R.id.trends here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
