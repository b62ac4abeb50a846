/*
 * Binds the recycler_view_item_main_sub_content_bangumi_more layout, a FrameLayout root with two
 * required TextViews. inflate builds the tree and calls bind, which looks up both views in turn.
 * bind throws NullPointerException naming the first missing one, and otherwise builds the binding
 * through the private constructor.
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

import com.galrator.tv.yst.R;

public final class RecyclerViewItemMainSubContentBangumiMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bangumiSubtitle;

  @NonNull
  public final TextView bangumiTvTitle;

  private RecyclerViewItemMainSubContentBangumiMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bangumiSubtitle, @NonNull TextView bangumiTvTitle) {
    this.rootView = rootView;
    this.bangumiSubtitle = bangumiSubtitle;
    this.bangumiTvTitle = bangumiTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentBangumiMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentBangumiMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to parent
    // without attaching it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.recycler_view_item_main_sub_content_bangumi_more, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentBangumiMoreBinding bind(@NonNull View rootView) {
    // Checked first, so if both views are missing, only bangumi_subtitle is reported.
    int id = R.id.bangumi_subtitle;
    TextView bangumiSubtitle = rootView.findViewById(id);
    if (bangumiSubtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused, so the resource name in the error always matches the lookup that failed.
    id = R.id.bangumi_tv_title;
    TextView bangumiTvTitle = rootView.findViewById(id);
    if (bangumiTvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both lookups have succeeded by this point. The cast requires the root to be a FrameLayout,
    // or it throws ClassCastException.
    return new RecyclerViewItemMainSubContentBangumiMoreBinding((FrameLayout) rootView,
        bangumiSubtitle, bangumiTvTitle);
  }
}
