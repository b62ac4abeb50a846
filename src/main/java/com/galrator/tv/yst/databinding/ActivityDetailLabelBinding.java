/*
 * Holds typed references to the four views of the activity_detail_label layout under a
 * LinearLayout root. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, and calls bind. bind finds each child by id in order and either builds the instance or
 * throws, naming the first id it could not find.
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
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityDetailLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView labelList;

  @NonNull
  public final TextView tip;

  /**
   * Declared as a plain View, so a view of any type under tip_icon satisfies the lookup.
   */
  @NonNull
  public final View tipIcon;

  @NonNull
  public final TextView title;

  private ActivityDetailLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView labelList, @NonNull TextView tip, @NonNull View tipIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.labelList = labelList;
    this.tip = tip;
    this.tipIcon = tipIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run label_list, tip, tip_icon, then title; if tip is absent, the exception names
    // tip, and tip_icon and title are not searched.
    missingId: {
      id = R.id.label_list;
      TvRecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      View tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found.
      return new ActivityDetailLabelBinding((LinearLayout) rootView, labelList, tip, tipIcon,
          title);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
