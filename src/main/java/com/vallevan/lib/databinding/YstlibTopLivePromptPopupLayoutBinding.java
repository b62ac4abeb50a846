/*
 * Binds the outer prompt popup layout, a FrameLayout root that includes the content layout. bind
 * finds the included view by the includeContent id and hands it to the content binding's bind, so
 * one call resolves both levels. A missing view at either level throws a NullPointerException
 * naming its id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class YstlibTopLivePromptPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding whose lookups are scoped to the included view, not to this root.
   */
  @NonNull
  public final YstlibTopLivePromptPopupContentLayoutBinding includeContent;

  private YstlibTopLivePromptPopupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull YstlibTopLivePromptPopupContentLayoutBinding includeContent) {
    this.rootView = rootView;
    this.includeContent = includeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibTopLivePromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibTopLivePromptPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(LayoutRes3.ystlib_top_live_prompt_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibTopLivePromptPopupLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = IdRes3.includeContent;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The included view becomes the content binding's root, so it must be a ConstraintLayout and
      // hold all of that layout's required children.
      YstlibTopLivePromptPopupContentLayoutBinding binding_includeContent = YstlibTopLivePromptPopupContentLayoutBinding.bind(includeContent);

      return new YstlibTopLivePromptPopupLayoutBinding((FrameLayout) rootView, binding_includeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
