/*
 * Binds the album-number card layout, whose root is a LinearLayout. Both inflate overloads create
 * the layout without attaching it during inflation, optionally add it to parent, and pass the root
 * to bind. bind takes the root itself as albumInfo and finds the total-count TextView inside it.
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
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class CardVideoAlbumNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumInfo;

  @NonNull
  public final TextView tvTotalAlbumNumber;

  private CardVideoAlbumNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumInfo, @NonNull TextView tvTotalAlbumNumber) {
    this.rootView = rootView;
    this.albumInfo = albumInfo;
    this.tvTotalAlbumNumber = tvTotalAlbumNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVideoAlbumNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVideoAlbumNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutRes3.card_video_album_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a LinearLayout fails with ClassCastException before any lookup. A
   * missing tv_total_album_number child fails with a NullPointerException naming that id.
   */
  @NonNull
  public static CardVideoAlbumNumberBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    LinearLayout albumInfo = (LinearLayout) rootView;

    int id;
    missingId: {
      id = IdRes3.tv_total_album_number;
      TextView tvTotalAlbumNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAlbumNumber == null) {
        break missingId;
      }

      // rootView and albumInfo are the same object, so getRoot() and albumInfo return one view.
      return new CardVideoAlbumNumberBinding((LinearLayout) rootView, albumInfo, tvTotalAlbumNumber
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
