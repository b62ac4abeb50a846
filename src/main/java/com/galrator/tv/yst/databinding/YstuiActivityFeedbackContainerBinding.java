/*
 * Binds the feedback container activity layout: a LinearLayout root holding a bold title text, a
 * ViewPager2 for help content and a recycler view. inflate builds the tree and delegates to bind,
 * which resolves the three children in a fixed order and either returns a binding holding all of
 * them or throws on the first one that is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BaseRecyclerView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YstuiActivityFeedbackContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView contentName;

  @NonNull
  public final ViewPager2 pageHelpContent;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * Same object as rootView; bind assigns it from the cast root, so it never refers to a separate
   * child.
   */
  @NonNull
  public final LinearLayout root;

  private YstuiActivityFeedbackContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView contentName, @NonNull ViewPager2 pageHelpContent,
      @NonNull BaseRecyclerView recyclerView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.contentName = contentName;
    this.pageHelpContent = pageHelpContent;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiActivityFeedbackContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiActivityFeedbackContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so a null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ystui_activity_feedback_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiActivityFeedbackContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order and each stops at its first null, so if both content_name and
      // recycler_view were absent, only content_name would be reported.
      id = R.id.content_name;
      BoldTextView contentName = ViewBindings.findChildViewById(rootView, id);
      if (contentName == null) {
        break missingId;
      }

      id = R.id.pageHelpContent;
      ViewPager2 pageHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (pageHelpContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new YstuiActivityFeedbackContainerBinding((LinearLayout) rootView, contentName,
          pageHelpContent, recyclerView, root);
    }
    // id holds whichever lookup failed, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
