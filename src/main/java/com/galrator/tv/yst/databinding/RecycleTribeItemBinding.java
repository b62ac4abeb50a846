/*
 * Binds a LinearLayout item layout holding two text views, one for a name and one for a version
 * code. Both inflate methods end in bind. bind finds the two views by id and throws with the
 * missing id's resource name if either is absent.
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

public final class RecycleTribeItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the item's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView versionCode;

  private RecycleTribeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.name = name;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleTribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleTribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root, not the parent, is returned for bind. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.recycle_tribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleTribeItemBinding bind(@NonNull View rootView) {
    int id;
    // The name view is looked up before versionCode. A null result breaks out with id still set to
    // the id that failed.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This resource entry is written in camelCase, so a failure message would end in
      // ":id/versionCode".
      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      return new RecycleTribeItemBinding((LinearLayout) rootView, name, versionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
