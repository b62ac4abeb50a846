/*
 * Binds the dialog_third_download layout to typed fields: a FrameLayout root holding an app icon,
 * an app name, a download layout, a progress bar and its text. inflate creates the tree and passes
 * its root to bind, which must find all five children before the private constructor runs.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.ScalableImageView;

public final class DialogThirdDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout downloadLayout;

  /**
   * progress and progressText are separate views, and nothing in this class keeps their values in
   * step.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressText;

  private DialogThirdDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView appIcon, @NonNull TextView appName,
      @NonNull LinearLayout downloadLayout, @NonNull ProgressBar progress,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.downloadLayout = downloadLayout;
    this.progress = progress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThirdDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. Either way, the
    // inflated root, not the parent, becomes the binding's root.
    View root = inflater.inflate(LayoutRes3.dialog_third_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Example: if app_icon and app_name resolve but download_layout does not, id is still
    // IdRes3.download_layout when the block is left, so the exception names that resource.
    missingId: {
      id = IdRes3.app_icon;
      ScalableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = IdRes3.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = IdRes3.download_layout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = IdRes3.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = IdRes3.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after every lookup has succeeded, so a wrongly typed root
      // shows up as ClassCastException.
      return new DialogThirdDownloadBinding((FrameLayout) rootView, appIcon, appName,
          downloadLayout, progress, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
