/*
 * Gives typed access to one option row in the history and favourites popup list. The LinearLayout
 * root doubles as hisFavLoginItemOption and holds a selection image and a title text. inflate
 * inflates the row and passes it to bind, or callers call bind on an existing row. bind looks up
 * the two children by ID and fails with an exception naming the first one missing.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class HisFavPopUpWindowLoginItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the same cast.
   */
  @NonNull
  public final LinearLayout hisFavLoginItemOption;

  @NonNull
  public final ImageView hisFavPopUpWindowOptionSelectedPic;

  @NonNull
  public final TextView hisFavPopUpWindowOptionTitle;

  private HisFavPopUpWindowLoginItemOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hisFavLoginItemOption,
      @NonNull ImageView hisFavPopUpWindowOptionSelectedPic,
      @NonNull TextView hisFavPopUpWindowOptionTitle) {
    this.rootView = rootView;
    this.hisFavLoginItemOption = hisFavLoginItemOption;
    this.hisFavPopUpWindowOptionSelectedPic = hisFavPopUpWindowOptionSelectedPic;
    this.hisFavPopUpWindowOptionTitle = hisFavPopUpWindowOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HisFavPopUpWindowLoginItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HisFavPopUpWindowLoginItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind gets the row root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.his_fav_pop_up_window_login_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HisFavPopUpWindowLoginItemOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException before any missing child can be reported.
      LinearLayout hisFavLoginItemOption = (LinearLayout) rootView;

      // The selected-state image is checked first, so it is the one reported if both children are
      // absent.
      id = ViewIds.his_fav_pop_up_window_option_selected_pic;
      ImageView hisFavPopUpWindowOptionSelectedPic = ViewBindings.findChildViewById(rootView, id);
      if (hisFavPopUpWindowOptionSelectedPic == null) {
        break missingId;
      }

      id = ViewIds.his_fav_pop_up_window_option_title;
      TextView hisFavPopUpWindowOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisFavPopUpWindowOptionTitle == null) {
        break missingId;
      }

      return new HisFavPopUpWindowLoginItemOptionBinding((LinearLayout) rootView,
          hisFavLoginItemOption, hisFavPopUpWindowOptionSelectedPic, hisFavPopUpWindowOptionTitle);
    }
    // Only the two lookups can reach this line. The aliased root field never triggers it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
