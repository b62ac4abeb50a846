/*
 * Binds a popup layout to typed fields. inflate loads the layout, and bind looks up three child
 * views by id and wraps them with the RelativeLayout root, so callers reach the views directly
 * instead of searching for them.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class UiTopBubblePromptPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llcBubbleContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewTopArrow;

  private UiTopBubblePromptPopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llcBubbleContainer, @NonNull TextView tvMessage,
      @NonNull View viewTopArrow) {
    this.rootView = rootView;
    this.llcBubbleContainer = llcBubbleContainer;
    this.tvMessage = tvMessage;
    this.viewTopArrow = viewTopArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTopBubblePromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTopBubblePromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from the parent, then adds the view
    // only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_top_bubble_prompt_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTopBubblePromptPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id holding the
    // first view that was not found, and the error message names that view.
    missingId: {
      id = R.id.llcBubbleContainer;
      LinearLayoutCompat llcBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llcBubbleContainer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewTopArrow;
      View viewTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopArrow == null) {
        break missingId;
      }

      // Cast assumes the root is a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new UiTopBubblePromptPopupLayoutBinding((RelativeLayout) rootView, llcBubbleContainer,
          tvMessage, viewTopArrow);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
