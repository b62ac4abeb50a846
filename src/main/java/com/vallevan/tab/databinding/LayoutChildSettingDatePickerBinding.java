/*
 * Wraps the inflated date-picker settings layout in one object with typed references to its two
 * LinearLayout rows and ten BoldTextView cells, so callers reach them without repeated lookups.
 * Either inflate overload builds LayoutIds.layout_child_setting_date_picker and hands the root to
 * bind. bind looks up every child by its IdRes6 id and then either returns a binding whose fields
 * are all non-null or throws.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutChildSettingDatePickerBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot returns it so callers can attach or show the
   * whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final BoldTextView tvMonth1;

  @NonNull
  public final BoldTextView tvMonth2;

  @NonNull
  public final BoldTextView tvMonth3;

  @NonNull
  public final BoldTextView tvMonth4;

  @NonNull
  public final BoldTextView tvMonth5;

  @NonNull
  public final BoldTextView tvYear1;

  @NonNull
  public final BoldTextView tvYear2;

  @NonNull
  public final BoldTextView tvYear3;

  @NonNull
  public final BoldTextView tvYear4;

  @NonNull
  public final BoldTextView tvYear5;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutChildSettingDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMonth, @NonNull LinearLayout llYear, @NonNull BoldTextView tvMonth1,
      @NonNull BoldTextView tvMonth2, @NonNull BoldTextView tvMonth3, @NonNull BoldTextView tvMonth4,
      @NonNull BoldTextView tvMonth5, @NonNull BoldTextView tvYear1, @NonNull BoldTextView tvYear2,
      @NonNull BoldTextView tvYear3, @NonNull BoldTextView tvYear4, @NonNull BoldTextView tvYear5) {
    this.rootView = rootView;
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.tvMonth1 = tvMonth1;
    this.tvMonth2 = tvMonth2;
    this.tvMonth3 = tvMonth3;
    this.tvMonth4 = tvMonth4;
    this.tvMonth5 = tvMonth5;
    this.tvYear1 = tvYear1;
    this.tvYear2 = tvYear2;
    this.tvYear3 = tvYear3;
    this.tvYear4 = tvYear4;
    this.tvYear5 = tvYear5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildSettingDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildSettingDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams; attach stays false so that bind
    // receives the layout root rather than the parent that inflate would otherwise return. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_child_setting_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildSettingDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break out of this labelled block leaves it naming the
    // missing view. Checks run in field order; if tv_month3 is absent, ll_month through tv_month2
    // succeed and the exception names tv_month3.
    missingId: {
      id = IdRes6.ll_month;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = IdRes6.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = IdRes6.tv_month1;
      BoldTextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = IdRes6.tv_month2;
      BoldTextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = IdRes6.tv_month3;
      BoldTextView tvMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth3 == null) {
        break missingId;
      }

      id = IdRes6.tv_month4;
      BoldTextView tvMonth4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth4 == null) {
        break missingId;
      }

      id = IdRes6.tv_month5;
      BoldTextView tvMonth5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth5 == null) {
        break missingId;
      }

      id = IdRes6.tv_year1;
      BoldTextView tvYear1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear1 == null) {
        break missingId;
      }

      id = IdRes6.tv_year2;
      BoldTextView tvYear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear2 == null) {
        break missingId;
      }

      id = IdRes6.tv_year3;
      BoldTextView tvYear3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear3 == null) {
        break missingId;
      }

      id = IdRes6.tv_year4;
      BoldTextView tvYear4 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear4 == null) {
        break missingId;
      }

      id = IdRes6.tv_year5;
      BoldTextView tvYear5 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear5 == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view error.
      return new LayoutChildSettingDatePickerBinding((LinearLayout) rootView, llMonth, llYear,
          tvMonth1, tvMonth2, tvMonth3, tvMonth4, tvMonth5, tvYear1, tvYear2, tvYear3, tvYear4,
          tvYear5);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
