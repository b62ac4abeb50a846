/*
 * Binds the player lab setting row, a LinearLayout root holding a title, a description and a
 * TvRecyclerView selector, to typed fields. The inflate overloads produce the view tree and pass
 * its root to bind, which resolves the three children by id and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class SettingPlayerLabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingPlayerLabDesc;

  @NonNull
  public final TvRecyclerView settingPlayerLabSelector;

  @NonNull
  public final TextView settingPlayerLabTitle;

  /**
   * Reached only from bind once all three children are found, so none of the public fields is
   * null.
   */
  private SettingPlayerLabItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingPlayerLabDesc, @NonNull TvRecyclerView settingPlayerLabSelector,
      @NonNull TextView settingPlayerLabTitle) {
    this.rootView = rootView;
    this.settingPlayerLabDesc = settingPlayerLabDesc;
    this.settingPlayerLabSelector = settingPlayerLabSelector;
    this.settingPlayerLabTitle = settingPlayerLabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPlayerLabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPlayerLabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the inflated root; the parent,
    // if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.setting_player_lab_item, parent, false);
    // Here the parent must be non-null; attaching after inflation still lets bind work on the row
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPlayerLabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run desc, selector, title, so if both desc and title are absent the exception
      // names desc.
      id = R.id.setting_player_lab_desc;
      TextView settingPlayerLabDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerLabDesc == null) {
        break missingId;
      }

      id = R.id.setting_player_lab_selector;
      TvRecyclerView settingPlayerLabSelector = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerLabSelector == null) {
        break missingId;
      }

      id = R.id.setting_player_lab_title;
      TextView settingPlayerLabTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerLabTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new SettingPlayerLabItemBinding((LinearLayout) rootView, settingPlayerLabDesc,
          settingPlayerLabSelector, settingPlayerLabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
