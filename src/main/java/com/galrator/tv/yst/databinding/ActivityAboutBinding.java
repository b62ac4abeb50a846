/*
 * View binding for the activity_about layout: inflate builds the view tree, bind looks up six
 * required children by id and keeps them in final fields, and getRoot returns the root. The root
 * FrameLayout is also exposed as frame. If any child is missing, bind throws instead of returning
 * a partial binding.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final DrawTextView info;

  @NonNull
  public final TvTextView member;

  @NonNull
  public final DrawTextView privacy;

  @NonNull
  public final DrawTextView privacyGuide;

  @NonNull
  public final TvTextView recordInfo;

  @NonNull
  public final DrawTextView user;

  private ActivityAboutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull DrawTextView info, @NonNull TvTextView member, @NonNull DrawTextView privacy,
      @NonNull DrawTextView privacyGuide, @NonNull TvTextView recordInfo,
      @NonNull DrawTextView user) {
    this.rootView = rootView;
    this.frame = frame;
    this.info = info;
    this.member = member;
    this.privacy = privacy;
    this.privacyGuide = privacyGuide;
    this.recordInfo = recordInfo;
    this.user = user;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater gets the parent with attach false,
   * so the parent only supplies layout params, and the view is then added by hand exactly once.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view in
    // this order; if all are found, the return inside the block is reached.
    missingId: {
      // The root itself serves as frame; the cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.info;
      // findChildViewById searches below the root, not the root itself, and returns null rather
      // than throwing when the id is absent.
      DrawTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.member;
      TvTextView member = ViewBindings.findChildViewById(rootView, id);
      if (member == null) {
        break missingId;
      }

      id = R.id.privacy;
      DrawTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_guide;
      DrawTextView privacyGuide = ViewBindings.findChildViewById(rootView, id);
      if (privacyGuide == null) {
        break missingId;
      }

      id = R.id.record_info;
      TvTextView recordInfo = ViewBindings.findChildViewById(rootView, id);
      if (recordInfo == null) {
        break missingId;
      }

      id = R.id.user;
      DrawTextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      return new ActivityAboutBinding((FrameLayout) rootView, frame, info, member, privacy,
          privacyGuide, recordInfo, user);
    }
    // Example: with info found but member absent, id holds R.id.member and the message ends in its
    // full resource name, such as "<package>:id/member".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
