/*
 * Binds the activity_video_info_detail layout to its FrameLayout root and three descendant views:
 * a ScalableImageView, an ImageView and a TextView. The inflate overloads build the tree and pass
 * it to bind. bind finds each view by id and throws a NullPointerException naming the first one it
 * cannot find, so every field of a returned instance is non-null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class ActivityVideoInfoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView blur;

  @NonNull
  public final ImageView phoneWatch;

  @NonNull
  public final TextView videoInfoDescribe;

  private ActivityVideoInfoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView blur, @NonNull ImageView phoneWatch,
      @NonNull TextView videoInfoDescribe) {
    this.rootView = rootView;
    this.blur = blur;
    this.phoneWatch = phoneWatch;
    this.videoInfoDescribe = videoInfoDescribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the new root and not the parent. When
    // attachToParent is true the root is added by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below, where id still holds the failed lookup's id, so
    // the error names the first missing view.
    missingId: {
      id = R.id.blur;
      // The view found under blur must be a ScalableImageView; any other class throws
      // ClassCastException on this assignment.
      ScalableImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.phone_watch;
      ImageView phoneWatch = ViewBindings.findChildViewById(rootView, id);
      if (phoneWatch == null) {
        break missingId;
      }

      id = R.id.video_info_describe;
      TextView videoInfoDescribe = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoDescribe == null) {
        break missingId;
      }

      // The root is only cast here, after all lookups succeed, so a non-FrameLayout root fails
      // with ClassCastException at this point.
      return new ActivityVideoInfoDetailBinding((FrameLayout) rootView, blur, phoneWatch,
          videoInfoDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
