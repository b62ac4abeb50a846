/*
 * Binds the Q&A list fragment layout, exposing its LinearLayout root, a TvRecyclerView for the
 * list and a title text. Inflation delegates to bind, which resolves rvQAList and then tvTitle and
 * builds the binding only when both exist.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class YstuiFragmentPageQaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView rvQAList;

  @NonNull
  public final TextView tvTitle;

  private YstuiFragmentPageQaListBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvQAList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvQAList = rvQAList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiFragmentPageQaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiFragmentPageQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; attaching happens below only on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ystui_fragment_page_qa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiFragmentPageQaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // rvQAList is looked up before tvTitle, so when both are absent the error names rvQAList.
      id = R.id.rvQAList;
      TvRecyclerView rvQAList = ViewBindings.findChildViewById(rootView, id);
      if (rvQAList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException here.
      return new YstuiFragmentPageQaListBinding((LinearLayout) rootView, rvQAList, tvTitle);
    }
    // Runs only after a break, with id set to the lookup that returned null, and turns it into a
    // NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
