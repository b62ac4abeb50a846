/*
 * Binds a dialog layout with a LinearLayout root that contains a title, a scroll view with its
 * inner container, a button row and two buttons. bind resolves the children in a fixed order,
 * treats the root itself as the content view, and throws with the first missing ID. Both inflate
 * overloads route through bind. Callers get all seven views as non-null public final fields.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.vallevan.lib.dialog.internal.MaxHeightNestedScrollView;

public final class YstlibDialogFragmentCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * Not a child view: bind assigns the root here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout clContentView;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llScrollContainer;

  @NonNull
  public final MaxHeightNestedScrollView scContentScroll;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reachable only from bind, after every lookup has returned a non-null view.
   */
  private YstlibDialogFragmentCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull LinearLayout clContentView,
      @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llScrollContainer,
      @NonNull MaxHeightNestedScrollView scContentScroll, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clContentView = clContentView;
    this.llBtnContainer = llBtnContainer;
    this.llScrollContainer = llScrollContainer;
    this.scContentScroll = scContentScroll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibDialogFragmentCommonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstlibDialogFragmentCommonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root. The parent, if any, only
    // contributes layout params until the optional addView below, which throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(LayoutRes3.ystlib_dialog_fragment_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstlibDialogFragmentCommonLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookup order is btnLeft, btnRight, llBtnContainer, llScrollContainer, scContentScroll,
    // tvTitle. For example, with both llScrollContainer and tvTitle missing, only
    // llScrollContainer is named.
    missingId: {
      id = IdRes3.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = IdRes3.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // This cast sits between the btnRight and llBtnContainer lookups. A root that is not a
      // LinearLayout fails here with ClassCastException before the last four children are checked.
      LinearLayout clContentView = (LinearLayout) rootView;

      id = IdRes3.llBtnContainer;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = IdRes3.llScrollContainer;
      LinearLayout llScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScrollContainer == null) {
        break missingId;
      }

      id = IdRes3.scContentScroll;
      MaxHeightNestedScrollView scContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (scContentScroll == null) {
        break missingId;
      }

      id = IdRes3.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new YstlibDialogFragmentCommonLayoutBinding((LinearLayout) rootView, btnLeft, btnRight,
          clContentView, llBtnContainer, llScrollContainer, scContentScroll, tvTitle);
    }
    // Converts the failed ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
