/*
 * Binds the activity_topic_bangumi layout, whose FrameLayout root holds a SimpleDraweeView named
 * cover. inflate builds the tree and hands its root to bind, which checks only for cover and
 * throws with that id if it is missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class ActivityTopicBangumiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final FrameLayout loadingViewContent;

  private ActivityTopicBangumiBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView cover, @NonNull FrameLayout loadingViewContent) {
    this.rootView = rootView;
    this.cover = cover;
    this.loadingViewContent = loadingViewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBangumiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBangumiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params; attaching happens through addView below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_topic_bangumi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBangumiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover;
      SimpleDraweeView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // loadingViewContent needs no lookup: it is the root itself, so this field and getRoot
      // return the same FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      return new ActivityTopicBangumiBinding((FrameLayout) rootView, cover, loadingViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
