/*
 * Binds the search screen, whose root is a TvFixedHorizontalScrollView, to typed references for
 * its two fragment containers and its keyboard view. inflate builds the tree, and bind looks up
 * the three children by id, throwing with the missing id's name if one is absent. The root itself
 * is exposed both through getRoot and through the tvSearchSv field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.search.SearchKeyboardView;
import com.galrator.tv.yst.ui.search.my.TvFixedHorizontalScrollView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final TvFixedHorizontalScrollView rootView;

  /**
   * 搜索结果fragment容器
   */
  @NonNull
  public final FrameLayout fragmentContainerResult;

  /**
   * 搜索建议fragment容器
   */
  @NonNull
  public final FrameLayout fragmentContainerSuggest;

  @NonNull
  public final SearchKeyboardView keyboardView;

  /**
   * Refers to the same object as the root view, since bind takes it from the root rather than by
   * an id lookup.
   */
  @NonNull
  public final TvFixedHorizontalScrollView tvSearchSv;

  private ActivitySearchBinding(@NonNull TvFixedHorizontalScrollView rootView,
      @NonNull FrameLayout fragmentContainerResult, @NonNull FrameLayout fragmentContainerSuggest,
      @NonNull SearchKeyboardView keyboardView, @NonNull TvFixedHorizontalScrollView tvSearchSv) {
    this.rootView = rootView;
    this.fragmentContainerResult = fragmentContainerResult;
    this.fragmentContainerSuggest = fragmentContainerSuggest;
    this.keyboardView = keyboardView;
    this.tvSearchSv = tvSearchSv;
  }

  @Override
  @NonNull
  public TvFixedHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root itself, which bind
    // needs. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last value tried, so a missing keyboard_view is reported by that name even
    // though both containers were found first.
    missingId: {
      id = R.id.fragment_container_result;
      FrameLayout fragmentContainerResult = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainerResult == null) {
        break missingId;
      }

      id = R.id.fragment_container_suggest;
      FrameLayout fragmentContainerSuggest = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainerSuggest == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      SearchKeyboardView keyboardView = (SearchKeyboardView) rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      // The root carries this id, so it is cast directly instead of searched. A root of another
      // type fails here with a ClassCastException.
      TvFixedHorizontalScrollView tvSearchSv = (TvFixedHorizontalScrollView) rootView;

      return new ActivitySearchBinding((TvFixedHorizontalScrollView) rootView,
          fragmentContainerResult, fragmentContainerSuggest, keyboardView, tvSearchSv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
