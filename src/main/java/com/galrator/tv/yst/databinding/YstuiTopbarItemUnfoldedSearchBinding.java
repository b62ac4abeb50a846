/*
 * Finds and holds the five named child views of the ystui_topbar_item_unfolded_search layout under
 * a ConstraintLayout root. Both inflate overloads build the view tree and delegate to bind. bind
 * resolves bivLeftIcon, llContent, llEmojiPrefix, llEmojiSuffix and tvText by id in that order. It
 * returns an instance holding all of them with the root, or throws if any is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiTopbarItemUnfoldedSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivLeftIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmojiPrefix;

  @NonNull
  public final LinearLayout llEmojiSuffix;

  @NonNull
  public final TextView tvText;

  private YstuiTopbarItemUnfoldedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivLeftIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmojiPrefix, @NonNull LinearLayout llEmojiSuffix,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bivLeftIcon = bivLeftIcon;
    this.llContent = llContent;
    this.llEmojiPrefix = llEmojiPrefix;
    this.llEmojiSuffix = llEmojiSuffix;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes the layout params of the new view. The view is attached
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ystui_topbar_item_unfolded_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first missing view, so the error names the earliest gap in this order.
    // For example, if llEmojiPrefix and tvText are both absent, id stays R.id.llEmojiPrefix.
    missingId: {
      id = R.id.bivLeftIcon;
      BiliImageView bivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivLeftIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEmojiPrefix;
      LinearLayout llEmojiPrefix = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiPrefix == null) {
        break missingId;
      }

      id = R.id.llEmojiSuffix;
      LinearLayout llEmojiSuffix = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiSuffix == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new YstuiTopbarItemUnfoldedSearchBinding((ConstraintLayout) rootView, bivLeftIcon,
          llContent, llEmojiPrefix, llEmojiSuffix, tvText);
    }
    // The id is turned into its resource name so the thrown NullPointerException names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
