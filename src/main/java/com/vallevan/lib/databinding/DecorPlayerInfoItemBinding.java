/*
 * Holds a FrameLayout root and its two TextView children, info and infoTxt. inflate builds the
 * tree from a layout resource and delegates to bind. bind resolves each child by id and either
 * returns the holder or throws, naming the absent child.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class DecorPlayerInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView infoTxt;

  private DecorPlayerInfoItemBinding(@NonNull FrameLayout rootView, @NonNull TextView info,
      @NonNull TextView infoTxt) {
    this.rootView = rootView;
    this.info = info;
    this.infoTxt = infoTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorPlayerInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorPlayerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout parameters. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.decor_player_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorPlayerInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order info, then info_txt, and stop at the first miss, so only that one
    // id is reported.
    missingId: {
      id = ViewIds.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = ViewIds.info_txt;
      TextView infoTxt = rootView.findViewById(id);
      if (infoTxt == null) {
        break missingId;
      }

      return new DecorPlayerInfoItemBinding((FrameLayout) rootView, info, infoTxt);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
