/*
 * Binds a feedback view whose layout is inflated straight into a caller's parent, so the parent
 * becomes the binding root. inflate adds the layout's children to that parent, then bind finds the
 * one TextView by ID among the parent's descendants.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ViewFeedbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView feedBackText;

  /**
   * Any View can be the root here, because the layout's children are merged into whatever parent
   * is given.
   */
  private ViewFeedbackBinding(@NonNull View rootView, @NonNull TextView feedBackText) {
    this.rootView = rootView;
    this.feedBackText = feedBackText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation alone does not stop a null at runtime, so this check fails fast with
    // an explicit message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With only a parent argument, the inflater attaches the content to that parent, which is why
    // the parent, not the returned view, is passed to bind.
    inflater.inflate(R.layout.view_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.feedBack_text;
      TextView feedBackText = rootView.findViewById(id);
      if (feedBackText == null) {
        break missingId;
      }

      // rootView is the parent passed in, so getRoot returns the caller's own container.
      return new ViewFeedbackBinding(rootView, feedBackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
