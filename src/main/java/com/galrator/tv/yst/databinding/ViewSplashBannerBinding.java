/*
 * Gives typed access to the four required views of the view_splash_banner layout, whose root is a
 * FrameLayout. inflate creates the layout, can attach it to a parent, and hands the root to bind.
 * bind finds each view by id in alphabetical order of the field names, and it either returns the
 * binding or throws a NullPointerException naming the first id that is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ViewSplashBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bannerLeftBtnText;

  @NonNull
  public final TextView bannerRightBtnText;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final TvRecyclerView mSplashRv;

  private ViewSplashBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bannerLeftBtnText, @NonNull TextView bannerRightBtnText,
      @NonNull RelativeLayout btnLayout, @NonNull TvRecyclerView mSplashRv) {
    this.rootView = rootView;
    this.bannerLeftBtnText = bannerLeftBtnText;
    this.bannerRightBtnText = bannerRightBtnText;
    this.btnLayout = btnLayout;
    this.mSplashRv = mSplashRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's own FrameLayout. When
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.view_splash_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. For example, a layout without bannerRightBtnText
      // breaks out with id set to R.id.bannerRightBtnText, and btnLayout and mSplashRv are not
      // searched.
      id = R.id.bannerLeftBtnText;
      TextView bannerLeftBtnText = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftBtnText == null) {
        break missingId;
      }

      id = R.id.bannerRightBtnText;
      TextView bannerRightBtnText = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightBtnText == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.mSplashRv;
      TvRecyclerView mSplashRv = ViewBindings.findChildViewById(rootView, id);
      if (mSplashRv == null) {
        break missingId;
      }

      // This line runs only when all four views were found, and the cast throws a
      // ClassCastException if the root is not a FrameLayout.
      return new ViewSplashBannerBinding((FrameLayout) rootView, bannerLeftBtnText,
          bannerRightBtnText, btnLayout, mSplashRv);
    }
    // The numeric id is turned into its package:id/entry resource name, so the message identifies
    // the first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
