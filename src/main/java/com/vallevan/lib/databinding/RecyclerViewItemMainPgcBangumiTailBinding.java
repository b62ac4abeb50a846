/*
 * Binds the recycler_view_item_main_pgc_bangumi_tail layout: a LinearLayout root holding one
 * required TextView. inflate builds the tree and bind resolves the text view, throwing
 * NullPointerException with its resource name when it is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemMainPgcBangumiTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * goTop is the root itself, not a child, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout goTop;

  @NonNull
  public final TextView tvGoTop;

  private RecyclerViewItemMainPgcBangumiTailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goTop, @NonNull TextView tvGoTop) {
    this.rootView = rootView;
    this.goTop = goTop;
    this.tvGoTop = tvGoTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainPgcBangumiTailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainPgcBangumiTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.recycler_view_item_main_pgc_bangumi_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainPgcBangumiTailBinding bind(@NonNull View rootView) {
    // No lookup happens here. The root is cast directly, so a root that is not a LinearLayout
    // throws ClassCastException before the text view is sought.
    LinearLayout goTop = (LinearLayout) rootView;

    // This is the only ID this bind checks.
    int id = R.id.tv_go_top;
    TextView tvGoTop = rootView.findViewById(id);
    if (tvGoTop == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerViewItemMainPgcBangumiTailBinding((LinearLayout) rootView, goTop, tvGoTop);
  }
}
