/*
 * Wraps lib_activity_tab_layout, whose LayeredConstraintLayout root holds a plain view, a
 * TabLayout, a title TextView and a ViewPager2, all exposed as fields. The inflate overloads
 * create the root, optionally add it to parent, and pass it to bind. bind checks the four children
 * in the order fake_view, rv_left_tab, tv_page_title, vp_right_page and stops at the first one it
 * cannot find. For example, if both the title and the pager are missing, the exception names only
 * tv_page_title.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.vallevan.lib.tab.TabLayout;
import com.vallevan.lib.tab.switcher.LayeredConstraintLayout;

public final class LibActivityTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LayeredConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the fake_view id satisfies this field.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final TabLayout rvLeftTab;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final ViewPager2 vpRightPage;

  private LibActivityTabLayoutBinding(@NonNull LayeredConstraintLayout rootView,
      @NonNull View fakeView, @NonNull TabLayout rvLeftTab, @NonNull TextView tvPageTitle,
      @NonNull ViewPager2 vpRightPage) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.rvLeftTab = rvLeftTab;
    this.tvPageTitle = tvPageTitle;
    this.vpRightPage = vpRightPage;
  }

  @Override
  @NonNull
  public LayeredConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActivityTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root params that fit parent; the optional
    // add comes next.
    View root = inflater.inflate(LayoutRes3.lib_activity_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes3.fake_view;
      // The found view is assigned to the declared type, so a child with the right id but a
      // different class throws ClassCastException instead of reaching the null check.
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes3.rv_left_tab;
      TabLayout rvLeftTab = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTab == null) {
        break missingId;
      }

      id = IdRes3.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Checked last, so the pager's id only appears in the message once the other three children
      // have been found.
      id = IdRes3.vp_right_page;
      ViewPager2 vpRightPage = ViewBindings.findChildViewById(rootView, id);
      if (vpRightPage == null) {
        break missingId;
      }

      // The root must be a LayeredConstraintLayout, or this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new LibActivityTabLayoutBinding((LayeredConstraintLayout) rootView, fakeView,
          rvLeftTab, tvPageTitle, vpRightPage);
    }
    // id holds whichever lookup broke out, which is the first missing child in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
