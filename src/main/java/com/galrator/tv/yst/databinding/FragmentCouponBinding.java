/*
 * Binds fragment_coupon, a LinearLayout root holding one required TvRecyclerView. The inflate
 * overloads build the tree and defer to bind, which returns the holder or throws a
 * NullPointerException naming the absent view.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView contentMovieList;

  private FragmentCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView contentMovieList) {
    this.rootView = rootView;
    this.contentMovieList = contentMovieList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only shapes layout params; attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the only lookup, so when the block is left early the message always names
      // content_movie_list.
      id = R.id.content_movie_list;
      TvRecyclerView contentMovieList = rootView.findViewById(id);
      if (contentMovieList == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after the lookup succeeds; any other root type
      // throws ClassCastException.
      return new FragmentCouponBinding((LinearLayout) rootView, contentMovieList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
