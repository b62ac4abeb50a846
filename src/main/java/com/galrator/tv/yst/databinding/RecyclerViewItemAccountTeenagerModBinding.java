/*
 * Gives typed access to the single image view of the
 * R.layout.recycler_view_item_account_teenager_mod layout. bind finds teenager_item_img, throws a
 * NullPointerException with its resource name if it is absent, and otherwise returns it with the
 * root cast to LinearLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class RecyclerViewItemAccountTeenagerModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView teenagerItemImg;

  private RecyclerViewItemAccountTeenagerModBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView teenagerItemImg) {
    this.rootView = rootView;
    this.teenagerItemImg = teenagerItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAccountTeenagerModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so the
   * view is added once, here.
   */
  @NonNull
  public static RecyclerViewItemAccountTeenagerModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_account_teenager_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAccountTeenagerModBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block: the lookup and its failure are handled inline.
    int id = R.id.teenager_item_img;
    SimpleDraweeView teenagerItemImg = rootView.findViewById(id);
    if (teenagerItemImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException only once the image view is found.
    return new RecyclerViewItemAccountTeenagerModBinding((LinearLayout) rootView, teenagerItemImg);
  }
}
