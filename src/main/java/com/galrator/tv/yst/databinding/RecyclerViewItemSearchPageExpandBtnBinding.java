/*
 * Binds recycler_view_item_search_page_expand_btn, a RelativeLayout root holding an image, a text
 * button and a LinearLayout container. inflate creates the root and hands it to bind. bind
 * searches the tree once per id, in the order btn_img, expand_btn, expand_container, and keeps
 * each result in a final public field for callers to update.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemSearchPageExpandBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnImg;

  @NonNull
  public final TextView expandBtn;

  @NonNull
  public final LinearLayout expandContainer;

  private RecyclerViewItemSearchPageExpandBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnImg, @NonNull TextView expandBtn,
      @NonNull LinearLayout expandContainer) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.expandBtn = expandBtn;
    this.expandContainer = expandContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchPageExpandBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchPageExpandBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated detached and then added
    // here, so the parent only shapes layout params unless attaching is asked for.
    View root = inflater.inflate(R.layout.recycler_view_item_search_page_expand_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchPageExpandBtnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_img;
      // Each assignment to id comes before its lookup, so on a break id names exactly the view
      // that was not found.
      ImageView btnImg = rootView.findViewById(id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      TextView expandBtn = rootView.findViewById(id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expand_container;
      LinearLayout expandContainer = rootView.findViewById(id);
      if (expandContainer == null) {
        break missingId;
      }

      return new RecyclerViewItemSearchPageExpandBtnBinding((RelativeLayout) rootView, btnImg,
          expandBtn, expandContainer);
    }
    // getResourceName turns the int id back into its name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
