/*
 * Binds a paging picture layout, made of a ViewPager2 and a LoopPointView, that is inflated
 * straight into a caller's parent, which then serves as the root. inflate attaches the layout to
 * parent and calls bind on it. bind requires both children and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop.LoopPointView;

public final class TabViewDynamicPictureLoopBinding implements ViewBinding {
  /**
   * The parent or view given to inflate or bind, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LoopPointView lpvPoint;

  @NonNull
  public final ViewPager2 vpPicture;

  private TabViewDynamicPictureLoopBinding(@NonNull View rootView, @NonNull LoopPointView lpvPoint,
      @NonNull ViewPager2 vpPicture) {
    this.rootView = rootView;
    this.lpvPoint = lpvPoint;
    this.vpPicture = vpPicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewDynamicPictureLoopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind searches parent for lpvPoint and vpPicture.
    inflater.inflate(LayoutIds.tab_view_dynamic_picture_loop, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewDynamicPictureLoopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes6.lpvPoint;
      LoopPointView lpvPoint = ViewBindings.findChildViewById(rootView, id);
      if (lpvPoint == null) {
        break missingId;
      }

      // If both children are missing, only lpvPoint is reported, because the search stops at the
      // first null.
      id = IdRes6.vpPicture;
      ViewPager2 vpPicture = ViewBindings.findChildViewById(rootView, id);
      if (vpPicture == null) {
        break missingId;
      }

      return new TabViewDynamicPictureLoopBinding(rootView, lpvPoint, vpPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
